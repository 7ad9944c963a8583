/*
 * Stand-in for AndEngine (GLES2 branch): org.andengine.entity.particle.Particle.
 * No registry here serves AndEngine, so this was written from this project's calls. One particle:
 * its entity, its velocity and its age in seconds.
 */
package org.andengine.entity.particle;

import org.andengine.entity.IEntity;

public class Particle {
	private final IEntity mEntity;
	private float mVelocityX;
	private float mVelocityY;
	private float mLifeTime;

	public Particle(final IEntity pEntity) {
		this.mEntity = pEntity;
	}

	public IEntity getEntity() {
		return this.mEntity;
	}

	public float getLifeTime() {
		return this.mLifeTime;
	}

	public void setVelocity(final float pVelocityX, final float pVelocityY) {
		this.mVelocityX = pVelocityX;
		this.mVelocityY = pVelocityY;
	}

	/** Ages the particle and moves its entity by its velocity. */
	void onUpdate(final float pSecondsElapsed) {
		this.mLifeTime += pSecondsElapsed;
		if (this.mVelocityX != 0 || this.mVelocityY != 0) {
			this.mEntity.setPosition(this.mEntity.getX() + this.mVelocityX * pSecondsElapsed, this.mEntity.getY() + this.mVelocityY * pSecondsElapsed);
		}
	}
}
