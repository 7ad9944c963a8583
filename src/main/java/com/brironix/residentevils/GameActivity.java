/*
 * Sets up an 800x480 fixed-landscape camera with music and sound, then, in the engine's resource
 * step, builds the games helper and prepares ResourcesManager and SaveManager before the splash
 * scene is created. Two seconds after the scene is populated, a one-shot timer asks SceneManager
 * for the main menu. The back key and pauses go to SceneManager's current scene. Start, stop and
 * activity results are passed on to the helper, which reports back through the two sign-in
 * callbacks.
 */
package com.brironix.residentevils;

import java.io.IOException;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

import android.content.Intent;
import android.view.KeyEvent;

import com.google.example.games.basegameutils.GameHelper;

/**
 * The launcher activity: an 800x480 landscape engine that shows the splash scene, then the main
 * menu. It hands the back key and incoming interruptions to the current scene.
 */
public class GameActivity extends BaseGameActivity implements GameHelper.GameHelperListener {

	private Camera camera;
	private GameHelper mHelper;

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Kept in a field because onCreateResources hands this same camera to ResourcesManager.
		camera = new Camera(0, 0, 800, 480);
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(800, 480), camera);
		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException {
		// getGameHelper returns this instance, so it is null until this step has run.
		mHelper = new GameHelper(this, GameHelper.CLIENT_GAMES);
		mHelper.setup(this);
		// ResourcesManager must be ready before the splash scene is created, since
		// createSplashScene loads the splash through it.
		ResourcesManager.prepareManager(mEngine, this, camera, getVertexBufferObjectManager());
		SaveManager.getInstance().init(this);
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws IOException {
		SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException {
		mEngine.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// The timer unregisters itself on its first tick, so the menu is built only once.
				mEngine.unregisterUpdateHandler(pTimerHandler);
				SceneManager.getInstance().createMenuScene();
			}
		}));
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
			// Returning true consumes the key so the activity does not finish; the scene alone
			// decides what back does.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// An incoming call or any other interruption reaches the scene, which may pause itself.
		if (SceneManager.getInstance().getCurrentScene() != null) {
			SceneManager.getInstance().getCurrentScene().onIncomingEvents();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		mHelper.onStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		mHelper.onStop();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mHelper.onActivityResult(requestCode, resultCode, data);
	}

	public GameHelper getGameHelper() {
		return mHelper;
	}

	/**
	 * Both sign-in callbacks are empty, so the outcome of a sign-in changes nothing on screen.
	 */
	@Override
	public void onSignInFailed() {
	}

	@Override
	public void onSignInSucceeded() {
	}
}
