// Stand-in for AndEngine GLES2 (org.andengine.opengl.texture.region.ITextureRegion): the real
// engine is not served by any registry here, so this is written from this project's calls.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();

	ITextureRegion deepCopy();
}
