// Stand-in for AndEngine GLES2 (org.andengine.util.debug.Debug): the real engine is not served by
// any registry here, so this is written from this project's calls. Logs through android.util.Log.
package org.andengine.util.debug;

import android.util.Log;

public class Debug {
	private static final String TAG = "AndEngine";

	public static void e(final Throwable pThrowable) {
		Log.e(TAG, String.valueOf(pThrowable.getMessage()), pThrowable);
	}
}
