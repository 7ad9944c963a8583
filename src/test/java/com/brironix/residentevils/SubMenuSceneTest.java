/*
 * Opens the submenu from the main menu and checks three things: the level label built from the
 * saved RE_LEVELID, Start passing through LoadingScene to GameScene with game textures loaded, and
 * the leaderboard and achievements icons. Those icons show a not-signed-in dialog and toast until
 * sign-in, then start the matching Games intents for a result.
 */
package com.brironix.residentevils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;

import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

public class SubMenuSceneTest extends GameTestSupport {

	/**
	 * (300, 330) on the main menu must lead to SubMenuScene; every test here starts from that
	 * point.
	 */
	private void openSubMenu() {
		launch();
		tap(300, 330);
		assertTrue(scene() instanceof SubMenuScene);
	}

	@Test
	public void showsTheSavedLevel() {
		save("RE_LEVELID", 7);
		openSubMenu();
		// The label is "Level " followed by the saved id, so 7 gives "Level 7".
		assertEquals("Level 7", ((SubMenuScene) scene()).levelText.getText().toString());
	}

	@Test
	public void startShowsTheLoadingSceneThenTheGame() {
		openSubMenu();
		tap(400, 440);
		assertTrue(scene() instanceof LoadingScene);
		// Idle lets loading finish; both game texture regions are set by then.
		idle(500);
		assertTrue(scene() instanceof GameScene);
		assertNotNull(ResourcesManager.getInstance().game_background_region);
		assertNotNull(ResourcesManager.getInstance().explosion_region);
	}

	@Test
	public void leaderboardAndAchievementsNeedTheSignIn() {
		openSubMenu();
		tap(30, 30);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.gamehelper_not_loged_in), shadowOf(dialog).getMessage().toString());
		assertEquals("Login to Google Account", ShadowToast.getTextOfLatestToast());
		// Both shadows are reset so the second tap's dialog and toast are checked on their own,
		// not left over from the first.
		ShadowAlertDialog.reset();
		ShadowToast.reset();
		tap(600, 30);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("Login to Google Account", ShadowToast.getTextOfLatestToast());

		// Signing in connects the api client; without it, building either intent throws
		// IllegalStateException.
		activity.getGameHelper().beginUserInitiatedSignIn();
		tap(30, 30);
		IntentForResult leaderboard = shadowOf(activity).getNextStartedActivityForResult();
		// The leaderboard starts with request code 0 and the id from leaderboard_highscore;
		// achievements use 5001.
		assertEquals(0, leaderboard.requestCode);
		assertEquals(Leaderboards.ACTION_SHOW_LEADERBOARD, leaderboard.intent.getAction());
		assertEquals(activity.getString(R.string.leaderboard_highscore), leaderboard.intent.getStringExtra(Leaderboards.EXTRA_LEADERBOARD_ID));
		tap(600, 30);
		IntentForResult achievements = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(5001, achievements.requestCode);
		assertEquals(Achievements.ACTION_SHOW_ACHIEVEMENTS, achievements.intent.getAction());
	}
}
