/*
 * Stand-in for AndEngine (GLES2 branch): org.andengine.util.HorizontalAlign.
 * No registry here serves AndEngine, so this was written from this project's calls.
 */
package org.andengine.util;

public enum HorizontalAlign {
	LEFT, CENTER
}
