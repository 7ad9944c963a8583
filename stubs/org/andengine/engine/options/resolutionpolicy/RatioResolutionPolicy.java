/*
 * Stand-in for AndEngine (GLES2 branch): org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy.
 * No registry here serves AndEngine, so this was written from this project's calls; it only
 * stores the ratio.
 */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy implements IResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
		this.mRatio = pWidthRatio / pHeightRatio;
	}

	public float getRatio() {
		return this.mRatio;
	}
}
