// Stand-in for AndEngine GLES2 (org.andengine.opengl.font.FontFactory): the real engine is not
// served by any registry here, so this is written from this project's calls. It only checks that
// the font asset opens; nothing is parsed or rendered.
package org.andengine.opengl.font;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.ITexture;

import android.content.res.AssetManager;

public class FontFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/** Opens base path + pAssetPath; a missing asset throws IllegalArgumentException wrapping the IOException. */
	public static Font createStrokeFromAsset(final FontManager pFontManager, final ITexture pTexture, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor, final float pStrokeWidth, final int pStrokeColor) {
		final String path = sAssetBasePath + pAssetPath;
		try (InputStream in = pAssetManager.open(path)) {
			return new Font(pFontManager, pTexture, pSize);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Cannot open font asset '" + path + "'", e);
		}
	}
}
