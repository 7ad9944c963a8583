/*
 * Stand-in for AndEngine (GLES2 branch): org.andengine.engine.options.ScreenOrientation.
 * No registry here serves AndEngine, so this was written from this project's calls.
 */
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED
}
