// Stand-in for AndEngine GLES2 (org.andengine.opengl.texture.region.TiledTextureRegion): the real
// engine is not served by any registry here, so this is written from this project's calls.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** Equal tiles cut from one image; width and height are those of one tile. */
public class TiledTextureRegion implements ITiledTextureRegion {
	private final ITexture mTexture;
	private final int mTextureX;
	private final int mTextureY;
	private final int mTileWidth;
	private final int mTileHeight;
	private final int mTileCount;

	private TiledTextureRegion(final ITexture pTexture, final int pTextureX, final int pTextureY, final int pTileWidth, final int pTileHeight, final int pTileCount) {
		this.mTexture = pTexture;
		this.mTextureX = pTextureX;
		this.mTextureY = pTextureY;
		this.mTileWidth = pTileWidth;
		this.mTileHeight = pTileHeight;
		this.mTileCount = pTileCount;
	}

	/** Cuts a pWidth x pHeight image into pTileColumns x pTileRows tiles (integer division, as AndEngine does). */
	public static TiledTextureRegion create(final ITexture pTexture, final int pTextureX, final int pTextureY, final int pWidth, final int pHeight, final int pTileColumns, final int pTileRows) {
		return new TiledTextureRegion(pTexture, pTextureX, pTextureY, pWidth / pTileColumns, pHeight / pTileRows, pTileColumns * pTileRows);
	}

	@Override
	public float getWidth() {
		return this.mTileWidth;
	}

	@Override
	public float getHeight() {
		return this.mTileHeight;
	}

	@Override
	public int getTileCount() {
		return this.mTileCount;
	}

	@Override
	public TiledTextureRegion deepCopy() {
		return new TiledTextureRegion(this.mTexture, this.mTextureX, this.mTextureY, this.mTileWidth, this.mTileHeight, this.mTileCount);
	}
}
