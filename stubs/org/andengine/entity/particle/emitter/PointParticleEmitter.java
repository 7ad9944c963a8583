/*
 * Stand-in for AndEngine (GLES2 branch): org.andengine.entity.particle.emitter.PointParticleEmitter.
 * No registry here serves AndEngine, so this was written from this project's calls.
 */
package org.andengine.entity.particle.emitter;

public class PointParticleEmitter {
	private final float mCenterX;
	private final float mCenterY;

	public PointParticleEmitter(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}

	public float getCenterX() {
		return this.mCenterX;
	}

	public float getCenterY() {
		return this.mCenterY;
	}
}
