/*
 * Shows one splash sprite, with dithering turned on before each draw. When disposed, it detaches
 * the sprite and asks ResourcesManager to unload the splash assets; back and interruptions do
 * nothing.
 */
package com.brironix.residentevils;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.util.GLState;

/**
 * The splash image shown while the menu resources load.
 */
public class SplashScene extends BaseScene {

	private Sprite splash;

	@Override
	public void createScene() {
		splash = new Sprite(0, 0, resourcesManager.splash_region, vbom) {
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				pGLState.enableDither();
			}
		};
		attachChild(splash);
	}

	@Override
	public void onBackKeyPressed() {
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_SPLASH;
	}

	@Override
	public void disposeScene() {
		// SceneManager calls this only after the main menu is set, so the splash is unloaded once
		// it is no longer on screen.
		splash.detachSelf();
		resourcesManager.unloadSplashScreen();
	}

	@Override
	public void onIncomingEvents() {
	}
}
