// Stand-in for AndEngine GLES2 (org.andengine.opengl.font.FontManager): the real engine is not
// served by any registry here, so this is written from this project's calls. The engine makes one
// and fonts take it; nothing is rendered, so it holds nothing.
package org.andengine.opengl.font;

public class FontManager {
	public FontManager() {
	}
}
