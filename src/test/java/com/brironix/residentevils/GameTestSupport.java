package com.brironix.residentevils;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Starts the game as a player would and drives it: time on the main looper, touches on the
 * content view, and reads of the saved preferences. Every test class shares this one
 * configuration, since the Box2D natives load into one class loader only.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestSupport {
	protected ActivityController<GameActivity> controller;
	protected GameActivity activity;

	/**
	 * SaveManager is a process-wide singleton that reads the save once; each test, and each new
	 * start within a test, gets a new one over the current preferences.
	 */
	@Before
	public void freshSave() throws Exception {
		Field instance = SaveManager.class.getDeclaredField("INSTANCE");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/** Ends the running activity and starts the game again over the same save. */
	protected void restart() throws Exception {
		controller.pause().stop().destroy();
		freshSave();
		launch();
	}

	protected SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("RE_USERDATA", Context.MODE_PRIVATE);
	}

	protected void save(String key, int value) {
		prefs().edit().putInt(key, value).commit();
	}

	/** Launches GameActivity and waits past the splash timer, onto the main menu. */
	protected void launch() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		idle(3000);
	}

	protected void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected BaseScene scene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	protected View content() {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	protected void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		content().dispatchTouchEvent(event);
		event.recycle();
	}

	/** A tap: press and release at one point, with a frame between them. */
	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		idle(50);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(50);
	}

	protected void back() {
		activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		idle(50);
	}

	/** From the main menu, as a player: Play, then Start, then the loading scene passes. */
	protected GameScene startGame(int level) {
		launch();
		return startGameFromMenu(level);
	}

	/** The same, from a main menu that is already up; the level is saved before the sub-menu reads it. */
	protected GameScene startGameFromMenu(int level) {
		SaveManager.getInstance().setNextLevel(level);
		tap(300, 330);
		tap(400, 440);
		idle(500);
		return (GameScene) scene();
	}

	protected static int size(GameScene game, String live, String toBeAdded) {
		return GameTestSupport.<List<?>>field(game, live).size() + GameTestSupport.<List<?>>field(game, toBeAdded).size();
	}

	protected static float width(Progressbar bar) {
		return bar.mProgressRectangle.getWidth();
	}

	protected static String text(GameScene game, String name) {
		return GameTestSupport.<Text>field(game, name).getText().toString();
	}

	/** A drag away from the stick: the game fires toward it. */
	protected void drag(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y - 10);
		touch(MotionEvent.ACTION_MOVE, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object owner, String name) {
		try {
			Class<?> type = owner.getClass();
			while (true) {
				try {
					Field f = type.getDeclaredField(name);
					f.setAccessible(true);
					return (T) f.get(owner);
				} catch (NoSuchFieldException e) {
					type = type.getSuperclass();
					if (type == null) {
						throw new AssertionError("no field " + name);
					}
				}
			}
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}
}
