/*
 * Stand-in for AndEngine (GLES2 branch): org.andengine.entity.particle.modifier.AlphaParticleModifier.
 * No registry here serves AndEngine, so this was written from this project's calls. Between
 * pFromTime and pToTime of a particle's age its alpha goes linearly from pFromAlpha to pToAlpha;
 * after pToTime it stays at pToAlpha.
 */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.Particle;

public class AlphaParticleModifier implements IParticleModifier {
	private final float mFromTime;
	private final float mToTime;
	private final float mFromAlpha;
	private final float mToAlpha;

	public AlphaParticleModifier(final float pFromTime, final float pToTime, final float pFromAlpha, final float pToAlpha) {
		this.mFromTime = pFromTime;
		this.mToTime = pToTime;
		this.mFromAlpha = pFromAlpha;
		this.mToAlpha = pToAlpha;
	}

	@Override
	public void onUpdateParticle(final Particle pParticle) {
		final float age = pParticle.getLifeTime();
		if (age < this.mFromTime) {
			return;
		}
		if (age >= this.mToTime) {
			pParticle.getEntity().setAlpha(this.mToAlpha);
		} else {
			final float percentage = (age - this.mFromTime) / (this.mToTime - this.mFromTime);
			pParticle.getEntity().setAlpha(this.mFromAlpha + (this.mToAlpha - this.mFromAlpha) * percentage);
		}
	}
}
