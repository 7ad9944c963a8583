/*
 * Stand-in for AndEngine (GLES2 branch): org.andengine.entity.text.TextOptions.
 * No registry here serves AndEngine, so this was written from this project's calls.
 */
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

public class TextOptions {
	public TextOptions(final HorizontalAlign pHorizontalAlign) {
	}
}
