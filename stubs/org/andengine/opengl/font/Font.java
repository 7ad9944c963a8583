// Stand-in for AndEngine GLES2 (org.andengine.opengl.font.Font): the real engine is not served by
// any registry here, so this is written from this project's calls. No glyphs are rendered;
// load() and unload() load and unload (flag) the font's texture, as the real font uploads its
// glyph texture.
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

public class Font {
	private final FontManager mFontManager;
	private final ITexture mTexture;
	private final float mSize;

	public Font(final FontManager pFontManager, final ITexture pTexture, final float pSize) {
		this.mFontManager = pFontManager;
		this.mTexture = pTexture;
		this.mSize = pSize;
	}

	public void load() {
		this.mTexture.load();
	}

	public void unload() {
		this.mTexture.unload();
	}
}
