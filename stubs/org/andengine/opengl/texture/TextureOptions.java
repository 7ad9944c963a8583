// Stand-in for AndEngine GLES2 (org.andengine.opengl.texture.TextureOptions): the real engine is
// not served by any registry here, so this is written from this project's calls. It holds nothing.
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions();
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

	private TextureOptions() {
	}
}
