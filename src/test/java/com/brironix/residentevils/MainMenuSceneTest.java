/*
 * Drives the main menu by taps at fixed points and Back presses. It checks that leaving for Play
 * or Inventory releases the menu music and coming back makes a new playing instance, that the info
 * page opens and Back closes it, the rating link, the sign-in toggle, and the sound toggle whose
 * saved IM_AUDIO option survives a restart.
 */
package com.brironix.residentevils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import org.andengine.audio.music.Music;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;

public class MainMenuSceneTest extends GameTestSupport {

	/**
	 * Only valid while the main menu is the current scene; the cast throws otherwise.
	 */
	private MainMenuScene menu() {
		return (MainMenuScene) scene();
	}

	@Test
	public void playAndInventoryLeaveWithTheMenuMusicReleasedAndBackBringsItAgain() {
		launch();
		// The first instance is kept to prove below that it was released, not just stopped.
		Music first = ResourcesManager.getInstance().mainmenumusic;
		assertTrue(first.isPlaying());

		tap(300, 330);
		assertTrue(scene() instanceof SubMenuScene);
		try {
			// Music throws IllegalStateException on any call after release(), so reaching fail
			// means the menu left with its music unreleased.
			first.play();
			fail("released music played");
		} catch (IllegalStateException expected) {
		}

		back();
		assertTrue(scene() instanceof MainMenuScene);
		Music second = ResourcesManager.getInstance().mainmenumusic;
		// Back builds a fresh Music instead of reusing the released one.
		assertNotSame(first, second);
		assertTrue(second.isPlaying());

		tap(600, 450);
		assertTrue(scene() instanceof InvScene);
		back();
		assertTrue(scene() instanceof MainMenuScene);
		assertTrue(ResourcesManager.getInstance().mainmenumusic.isPlaying());
	}

	@Test
	public void infoPageShowsOnceAndBackClosesIt() {
		launch();
		tap(20, 20);
		assertTrue(menu().infoSprite.isVisible());
		assertFalse(menu().playMenuItem.isVisible());
		assertFalse(menu().invMenuItem.isVisible());

		// A second tap on the info corner does not toggle the page off; it stays shown.
		tap(20, 20);
		assertTrue(menu().isInfoOn);
		assertTrue(menu().infoSprite.isVisible());

		// Back with the page open stays on the main menu, hides the page and shows both items
		// again.
		back();
		assertTrue(scene() instanceof MainMenuScene);
		assertFalse(menu().infoSprite.isVisible());
		assertTrue(menu().playMenuItem.isVisible());
		assertTrue(menu().invMenuItem.isVisible());
	}

	@Test
	public void ratingIconOpensTheMarketPage() {
		launch();
		tap(760, 20);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.example.residentevils", intent.getDataString());
	}

	@Test
	public void signInIconSignsInThenOut() {
		launch();
		// The first tap signs in through the game helper, the second signs out, each with its own
		// toast.
		tap(740, 370);
		assertTrue(activity.getGameHelper().isSignedIn());
		assertEquals("Logging In", ShadowToast.getTextOfLatestToast());

		tap(740, 370);
		assertFalse(activity.getGameHelper().isSignedIn());
		assertEquals("You are logged out", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void musicIconMutesAndUnmutesAndANewStartKeepsTheSavedOption() throws Exception {
		launch();
		tap(600, 370);
		// Muting dims the icon to alpha 0.2, saves 0 and sets both master volumes to 0; unmuting
		// restores 1 for all three.
		assertEquals(0.2f, menu().music.getAlpha(), 0.001f);
		assertEquals(0, prefs().getInt("IM_AUDIO", -1));
		assertEquals(0f, activity.getEngine().getMusicManager().getMasterVolume(), 0f);
		assertEquals(0f, activity.getEngine().getSoundManager().getMasterVolume(), 0f);

		tap(600, 370);
		assertEquals(1f, menu().music.getAlpha(), 0.001f);
		assertEquals(1, prefs().getInt("IM_AUDIO", -1));
		assertEquals(1f, activity.getEngine().getMusicManager().getMasterVolume(), 0f);
		assertEquals(1f, activity.getEngine().getSoundManager().getMasterVolume(), 0f);
		// Unmuting also plays the menu music again.
		assertTrue(ResourcesManager.getInstance().mainmenumusic.isPlaying());

		// Muted, then a new start: the menu comes up muted and the first tap turns the music on.
		tap(600, 370);
		restart();
		assertEquals(0.2f, menu().music.getAlpha(), 0.001f);
		assertFalse(ResourcesManager.getInstance().mainmenumusic.isPlaying());
		// After the muted restart, one tap unmutes, saves 1 and starts the music.
		tap(600, 370);
		assertEquals(1, prefs().getInt("IM_AUDIO", -1));
		assertEquals(1f, menu().music.getAlpha(), 0.001f);
		assertTrue(ResourcesManager.getInstance().mainmenumusic.isPlaying());
	}
}
