/*
 * Stand-in for AndEngine (GLES2 branch): org.andengine.opengl.util.GLState.
 * No registry here serves AndEngine, so this was written from this project's calls. Nothing draws
 * here, so enabling dithering only records the flag.
 */
package org.andengine.opengl.util;

public class GLState {
	private boolean mDitherEnabled;

	public boolean enableDither() {
		final boolean wasEnabled = this.mDitherEnabled;
		this.mDitherEnabled = true;
		return wasEnabled;
	}
}
