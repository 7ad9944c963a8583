/*
 * Stand-in for AndEngine (GLES2 branch): org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy.
 * No registry here serves AndEngine, so this was written from this project's calls; it holds
 * nothing.
 */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy implements IResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
