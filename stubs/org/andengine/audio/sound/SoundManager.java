// Stand-in for AndEngine GLES2 (org.andengine.audio.sound.SoundManager): the real engine is not
// served by any registry here, so this is written from this project's calls. Holds the master volume.
package org.andengine.audio.sound;

public class SoundManager {
	private float mMasterVolume = 1.0f;

	public SoundManager() {
	}

	public void setMasterVolume(final float pMasterVolume) {
		this.mMasterVolume = pMasterVolume;
	}

	public float getMasterVolume() {
		return this.mMasterVolume;
	}
}
