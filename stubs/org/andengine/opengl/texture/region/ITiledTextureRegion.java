// Stand-in for AndEngine GLES2 (org.andengine.opengl.texture.region.ITiledTextureRegion): the real
// engine is not served by any registry here, so this is written from this project's calls.
package org.andengine.opengl.texture.region;

/** A region cut into equal tiles; getWidth()/getHeight() give the size of one tile. */
public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();

	@Override
	ITiledTextureRegion deepCopy();
}
