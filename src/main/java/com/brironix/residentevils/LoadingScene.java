/*
 * Draws a full-screen background and a centred "Loading..." label from ResourcesManager's loading
 * assets, and ignores the back key and interruptions while SceneManager builds the game scene
 * behind it.
 */
package com.brironix.residentevils;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.util.HorizontalAlign;

/**
 * Shown while SceneManager loads the game resources and builds the game scene.
 */
public class LoadingScene extends BaseScene {

	@Override
	public void createScene() {
		attachChild(new Sprite(0, 0, resourcesManager.loading_background_region, vbom));
		attachChild(new Text(280, 200, resourcesManager.loadingfont, "Loading...", new TextOptions(HorizontalAlign.CENTER), vbom));
	}

	/**
	 * Back does nothing here, so the player cannot leave while the game resources load.
	 */
	@Override
	public void onBackKeyPressed() {
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_LOADING;
	}

	@Override
	public void disposeScene() {
	}

	@Override
	public void onIncomingEvents() {
	}
}
