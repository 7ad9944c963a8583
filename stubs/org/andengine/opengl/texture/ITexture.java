// Stand-in for AndEngine GLES2 (org.andengine.opengl.texture.ITexture): the real engine is not
// served by any registry here, so this is written from this project's calls. Nothing is uploaded.
package org.andengine.opengl.texture;

public interface ITexture {
	void load();

	void unload();

	/** True between load() and unload(); only a flag, nothing reaches a GPU. */
	boolean isLoadedToHardware();
}
