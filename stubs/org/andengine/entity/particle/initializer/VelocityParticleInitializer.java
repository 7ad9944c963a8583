/*
 * Stand-in for AndEngine (GLES2 branch):
 * org.andengine.entity.particle.initializer.VelocityParticleInitializer.
 * No registry here serves AndEngine, so this was written from this project's calls. Gives each
 * new particle a velocity drawn uniformly between the given bounds on each axis.
 */
package org.andengine.entity.particle.initializer;

import java.util.Random;

import org.andengine.entity.particle.Particle;

public class VelocityParticleInitializer implements IParticleInitializer {
	private static final Random RANDOM = new Random();

	private final float mMinVelocityX;
	private final float mMaxVelocityX;
	private final float mMinVelocityY;
	private final float mMaxVelocityY;

	public VelocityParticleInitializer(final float pMinVelocityX, final float pMaxVelocityX, final float pMinVelocityY, final float pMaxVelocityY) {
		this.mMinVelocityX = pMinVelocityX;
		this.mMaxVelocityX = pMaxVelocityX;
		this.mMinVelocityY = pMinVelocityY;
		this.mMaxVelocityY = pMaxVelocityY;
	}

	@Override
	public void onInitializeParticle(final Particle pParticle) {
		pParticle.setVelocity(this.mMinVelocityX + RANDOM.nextFloat() * (this.mMaxVelocityX - this.mMinVelocityX),
				this.mMinVelocityY + RANDOM.nextFloat() * (this.mMaxVelocityY - this.mMinVelocityY));
	}
}
