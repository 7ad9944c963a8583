// Stand-in for AndEngine GLES2 (org.andengine.audio.music.MusicManager): the real engine is not
// served by any registry here, so this is written from this project's calls. Holds the master volume.
package org.andengine.audio.music;

public class MusicManager {
	private float mMasterVolume = 1.0f;

	public MusicManager() {
	}

	public void setMasterVolume(final float pMasterVolume) {
		this.mMasterVolume = pMasterVolume;
	}

	public float getMasterVolume() {
		return this.mMasterVolume;
	}
}
