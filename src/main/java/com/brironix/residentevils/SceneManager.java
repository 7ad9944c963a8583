package com.brironix.residentevils;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.ui.IGameInterface.OnCreateSceneCallback;

/**
 * Singleton that creates the scenes, switches the engine between them and remembers the current
 * one, so the activity can pass it the back key and interruptions.
 */
public class SceneManager {

	private BaseScene splashScene;
	private BaseScene loadingScene;

	private static final SceneManager INSTANCE = new SceneManager();

	private BaseScene currentScene;

	public enum SceneType {
		SCENE_SPLASH, SCENE_MENU, SCENE_SUBMENU, SCENE_INV, SCENE_LOADING, SCENE_GAME
	}

	public void setScene(BaseScene scene) {
		ResourcesManager.getInstance().engine.setScene(scene);
		currentScene = scene;
	}

	public void createSplashScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		ResourcesManager.getInstance().loadSplashScreen();
		splashScene = new SplashScene();
		currentScene = splashScene;
		pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
	}

	public void createMenuScene() {
		ResourcesManager.getInstance().loadMenuResources();
		loadingScene = new LoadingScene();
		setScene(new MainMenuScene());
		splashScene.disposeScene();
		splashScene = null;
	}

	public void createSubMenuScene() {
		ResourcesManager.getInstance().unloadMenuTextures();
		setScene(new SubMenuScene());
	}

	public void createInvScene() {
		ResourcesManager.getInstance().unloadMenuTextures();
		setScene(new InvScene());
	}

	/**
	 * Back from the sub-menu or the inventory. The menu music was released when the menu was left,
	 * so the menu resources are loaded again before the new main menu plays it.
	 */
	public void MenuSceneCallback() {
		ResourcesManager.getInstance().loadMenuResources();
		setScene(new MainMenuScene());
	}

	/**
	 * Back from a game. A new sub-menu reads the level that the game may just have saved.
	 */
	public void subMenuSceneCallback() {
		ResourcesManager.getInstance().unloadGameTextures();
		ResourcesManager.getInstance().loadSubMenuTextures();
		setScene(new SubMenuScene());
	}

	/**
	 * Shows the loading scene, then loads the game resources and builds the game scene on the
	 * next update, while the loading scene is up.
	 */
	public void loadGameScene(final Engine mEngine) {
		setScene(loadingScene);
		ResourcesManager.getInstance().unloadSubMenuTextures();
		mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				mEngine.unregisterUpdateHandler(pTimerHandler);
				ResourcesManager.getInstance().loadGameResources();
				setScene(new GameScene());
			}
		}));
	}

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	public BaseScene getCurrentScene() {
		return currentScene;
	}
}
