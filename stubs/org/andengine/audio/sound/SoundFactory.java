// Stand-in for AndEngine GLES2 (org.andengine.audio.sound.SoundFactory): the real engine is not
// served by any registry here, so this is written from this project's calls. It only checks that
// the sound asset opens; nothing is decoded.
package org.andengine.audio.sound;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;

public class SoundFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/** Opens base path + pAssetPath; a missing asset throws the IOException. */
	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		try (InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath)) {
			return new Sound(pSoundManager);
		}
	}
}
