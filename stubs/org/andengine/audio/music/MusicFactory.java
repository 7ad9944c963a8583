// Stand-in for AndEngine GLES2 (org.andengine.audio.music.MusicFactory): the real engine is not
// served by any registry here, so this is written from this project's calls. It only checks that
// the music asset opens; nothing is decoded.
package org.andengine.audio.music;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;

public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/** Opens base path + pAssetPath; a missing asset throws the IOException. */
	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		try (InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath)) {
			return new Music(pMusicManager);
		}
	}
}
