/*
 * Stand-in for AndEngine (GLES2 branch): org.andengine.engine.camera.hud.HUD.
 * No registry here serves AndEngine, so this was written from this project's calls.
 */
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.CameraScene;

public class HUD extends CameraScene {
	public HUD() {
		this.setBackgroundEnabled(false);
	}
}
