// Stand-in for AndEngine GLES2 (org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory):
// the real engine is not served by any registry here, so this is written from this project's
// calls. It opens the asset and reads only the image size from the PNG header; nothing is decoded.
package org.andengine.opengl.texture.atlas.bitmap;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

import android.content.Context;

public class BitmapTextureAtlasTextureRegionFactory {
	private static final byte[] PNG_SIGNATURE = { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n' };

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final Context pContext, final String pAssetPath) {
		final int[] size = readSize(pContext, pAssetPath);
		return new TextureRegion(pBuildableBitmapTextureAtlas, 0, 0, size[0], size[1]);
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
		final int[] size = readSize(pContext, pAssetPath);
		return new TextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTileColumns, final int pTileRows) {
		final int[] size = readSize(pContext, pAssetPath);
		return TiledTextureRegion.create(pBuildableBitmapTextureAtlas, 0, 0, size[0], size[1], pTileColumns, pTileRows);
	}

	/**
	 * Opens base path + pAssetPath and returns {width, height} from the PNG IHDR chunk. A missing or
	 * non-PNG asset throws IllegalArgumentException (wrapping the IOException when the open fails).
	 */
	private static int[] readSize(final Context pContext, final String pAssetPath) {
		final String path = sAssetBasePath + pAssetPath;
		final byte[] header;
		try (InputStream in = pContext.getAssets().open(path)) {
			header = in.readNBytes(24);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Cannot open image asset '" + path + "'", e);
		}
		boolean png = header.length == 24 && header[12] == 'I' && header[13] == 'H' && header[14] == 'D' && header[15] == 'R';
		for (int i = 0; png && i < PNG_SIGNATURE.length; i++) {
			png = header[i] == PNG_SIGNATURE[i];
		}
		if (!png) {
			throw new IllegalArgumentException("Image asset '" + path + "' is not a PNG");
		}
		return new int[] { readInt(header, 16), readInt(header, 20) };
	}

	private static int readInt(final byte[] pBytes, final int pOffset) {
		return ((pBytes[pOffset] & 0xFF) << 24) | ((pBytes[pOffset + 1] & 0xFF) << 16) | ((pBytes[pOffset + 2] & 0xFF) << 8) | (pBytes[pOffset + 3] & 0xFF);
	}
}
