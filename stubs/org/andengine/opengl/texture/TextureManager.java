// Stand-in for AndEngine GLES2 (org.andengine.opengl.texture.TextureManager): the real engine is
// not served by any registry here, so this is written from this project's calls. The engine makes
// one and the atlases take it; it holds nothing because no texture is uploaded.
package org.andengine.opengl.texture;

public class TextureManager {
	public TextureManager() {
	}
}
