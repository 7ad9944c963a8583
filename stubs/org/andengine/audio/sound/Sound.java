// Stand-in for AndEngine GLES2 (org.andengine.audio.sound.Sound): the real engine is not served by
// any registry here, so this is written from this project's calls. Nothing is decoded or played.
package org.andengine.audio.sound;

public class Sound {
	private final SoundManager mSoundManager;

	public Sound(final SoundManager pSoundManager) {
		this.mSoundManager = pSoundManager;
	}

	public void play() {
	}
}
