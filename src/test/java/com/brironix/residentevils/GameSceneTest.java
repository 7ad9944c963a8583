/*
 * Starts games at chosen levels and checks the scene's setup, enemy timing, the spawners, perks
 * and progress step that each level picks, stick movement and drag firing. One test builds
 * GameScene objects directly after setting the next level, then ticks their timer handlers by hand
 * instead of waiting on the looper.
 */
package com.brironix.residentevils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

import android.view.MotionEvent;

public class GameSceneTest extends GameTestSupport {

	@Test
	public void startShowsTheHudWallsPlayerStickAndPauseButtonWithMusicAsSaved() throws Exception {
		GameScene game = startGame(1);
		// The game puts its own HUD on the camera.
		assertSame(field(game, "gameHUD"), activity.getEngine().getCamera().getHUD());
		assertEquals("Killed: 0", text(game, "killscoreText"));
		assertEquals("Score: 0", text(game, "scoreText"));
		assertEquals(100f, width(game.hb), 0f);
		assertEquals(0f, width(game.pb), 0f);
		int walls = 0;
		for (int i = 0; i < game.getChildCount(); i++) {
			Object data = ((Entity) game.getChildByIndex(i)).getUserData();
			// The walls are told apart by their user data, and there must be exactly four.
			if ("uh".equals(data) || "lh".equals(data) || "lv".equals(data) || "rv".equals(data)) {
				walls++;
			}
		}
		assertEquals(4, walls);
		assertSame(game, game.player.getParent());
		// The player starts at about 100,220.
		assertEquals(100f, game.player.getX(), 1f);
		assertEquals(220f, game.player.getY(), 1f);
		assertSame(game.analogOnScreenControl, game.getChildScene());
		assertSame(game, game.pauseButton.getParent());
		assertTrue(ResourcesManager.getInstance().gameplaymusic.isPlaying());

		// Audio off is saved, then the game restarts so the new SaveManager reads it, and the game
		// music stays silent.
		save("IM_AUDIO", 0);
		restart();
		// Play at 300,330, then Start at 400,440, as in startGameFromMenu.
		tap(300, 330);
		tap(400, 440);
		idle(500);
		assertTrue(scene() instanceof GameScene);
		assertFalse(ResourcesManager.getInstance().gameplaymusic.isPlaying());
	}

	@Test
	public void typeOneComesEveryTwoSecondsFourATimeAndTypeTwoEveryThree() {
		GameScene game = startGame(1);
		idle(1700);
		// 2.2 s in, counting startGame's 0.5 s, four type ones have come but no type two; by 3.2 s
		// one type two has come.
		assertEquals(4, size(game, "targetLL", "TargetsToBeAdded"));
		assertEquals(0, size(game, "eviltwoLL", "EvilstwoToBeAdded"));
		idle(1000);
		assertEquals(1, size(game, "eviltwoLL", "EvilstwoToBeAdded"));
		assertEquals(0, size(game, "evilthreeLL", "EvilsthreeToBeAdded"));
	}

	@Test
	public void theLevelPicksTheSpawnersThePerksAndTheProgressStep() {
		GameScene game = startGame(1);
		int[] levels = { 2, 3, 4, 5, 9, 10, 11, 20, 21, 30, 31, 40, 41, 60, 61 };
		// Level 10 and below gives 4, 11 to 20 gives 1.8, 21 to 30 gives 1.6, 31 to 40 gives 1.2,
		// 41 to 60 gives 1, and 61 gives 0.8.
		float[] steps = { 4, 4, 4, 4, 4, 4, 1.8f, 1.8f, 1.6f, 1.6f, 1.2f, 1.2f, 1f, 1f, .8f };
		for (int i = 0; i < levels.length; i++) {
			int level = levels[i];
			// The level is set before construction, because the constructor reads it to choose the
			// spawners and the step.
			SaveManager.getInstance().setNextLevel(level);
			game = new GameScene();
			assertEquals(steps[i], game.progressPerKill, 0f);
			assertEquals(level > 2, game.healthperkTimerHandler != null);
			assertEquals(level > 4, game.bombperkTimerHandler != null);
			assertEquals(level > 10, game.beamperkTimerHandler != null);
			assertEquals(level >= 3, game.evilthreeTimerHandler != null);
			assertEquals(level >= 5, game.evilfourTimerHandler != null);
			assertEquals(level >= 10, game.evilfiveTimerHandler != null);
			// One 3 s tick fires the type-two timer once: 4 enemies above level 10, else 1.
			game.eviltwoTimerHandler.onUpdate(3);
			assertEquals(level > 10 ? 4 : 1, size(game, "eviltwoLL", "EvilstwoToBeAdded"));
			if (game.evilthreeTimerHandler != null) {
				game.evilthreeTimerHandler.onUpdate(3);
				// Type three comes 5 at a time above level 20, else 1 at a time.
				assertEquals(level > 20 ? 5 : 1, size(game, "evilthreeLL", "EvilsthreeToBeAdded"));
			}
			if (game.evilfourTimerHandler != null) {
				// Type four needs two 2 s ticks before one enemy comes.
				game.evilfourTimerHandler.onUpdate(2);
				game.evilfourTimerHandler.onUpdate(2);
				assertEquals(1, size(game, "evilfourLL", "EvilsfourToBeAdded"));
			}
		}
	}

	@Test
	public void theStickMovesThePlayerUntilTheWallAndLettingGoStopsIt() {
		GameScene game = startGame(1);
		// Pressing the stick and moving 64 units up sets a y velocity of -6, moving the player up.
		touch(MotionEvent.ACTION_DOWN, 64, 416);
		touch(MotionEvent.ACTION_MOVE, 64, 352);
		idle(500);
		assertEquals(-6f, game.player.body.getLinearVelocity().y, 0.01f);
		assertTrue(game.player.getY() < 150);
		idle(1500);
		// The player stops at about y 10 and stays there.
		assertEquals(10f, game.player.getY(), 1f);

		touch(MotionEvent.ACTION_UP, 64, 352);
		idle(100);
		// Letting go zeroes the velocity, but the run animation keeps playing.
		assertEquals(0f, game.player.body.getLinearVelocity().len(), 0f);
		assertTrue(game.player.isAnimationRunning());
	}

	@Test
	public void aDragFiresOncePerCooldownTowardTheTouchAndNotAfterTheLevelEnds() throws Exception {
		GameScene game = startGame(1);
		Thread.sleep(550);
		drag(600, 100);
		Sprite shot = game.projectile;
		assertNotNull(shot);
		assertSame(game, shot.getParent());
		// Both the player and the shot face the touch point from the player.
		float angle = (float) Math.toDegrees(Math.atan2(100 - game.player.getY(), 600 - game.player.getX()));
		assertEquals(angle, game.player.getRotation(), 0.01f);
		assertEquals(angle, shot.getRotation(), 0.01f);
		float startX = shot.getX(), startY = shot.getY();
		idle(300);
		assertTrue(shot.getX() > game.player.getX() + 50);
		// The shot flies along the drag's direction from the player.
		assertEquals((100 - game.player.getY()) / (600 - game.player.getX()), (shot.getY() - startY) / (shot.getX() - startX), 0.005f);

		drag(600, 120);
		// A second drag within the cooldown fires nothing.
		assertSame(shot, game.projectile);
		Thread.sleep(550);
		drag(600, 140);
		assertNotSame(shot, game.projectile);

		game.isLevelComplete = true;
		shot = game.projectile;
		Thread.sleep(550);
		drag(600, 160);
		// Once the level is complete, a drag fires nothing even after the cooldown.
		assertSame(shot, game.projectile);
	}
}
