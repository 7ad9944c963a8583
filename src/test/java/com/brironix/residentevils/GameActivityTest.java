/*
 * Launches the real activity under Robolectric and checks that it starts on the splash. After
 * three seconds of looper time, past the two-second timer, it checks that the main menu is both
 * SceneManager's current scene and the engine's scene. Both menu items must sit in the menu's
 * child scene.
 */
package com.brironix.residentevils;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GameActivityTest extends GameTestSupport {

	@Test
	public void startsOnTheSplashThenShowsTheMainMenuWithItsTwoItems() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		assertTrue(scene() instanceof SplashScene);

		idle(3000);

		assertTrue(scene() instanceof MainMenuScene);
		// SceneManager and the engine must agree, or the back key would reach a scene that is not
		// on screen.
		assertSame(scene(), activity.getEngine().getScene());
		MainMenuScene menu = (MainMenuScene) scene();
		assertSame(menu.getChildScene(), menu.playMenuItem.getParent());
		assertSame(menu.getChildScene(), menu.invMenuItem.getParent());
		System.out.println("Showing " + menu.getClass().getSimpleName() + " with menu items " + menu.playMenuItem.getID() + " (Play) at "
				+ menu.playMenuItem.getX() + "," + menu.playMenuItem.getY() + " and " + menu.invMenuItem.getID() + " (Inventory) at "
				+ menu.invMenuItem.getX() + "," + menu.invMenuItem.getY());
	}
}
