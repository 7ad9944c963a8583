/*
 * Plays levels through the activity with touches and looper time, and checks scores, kill counts,
 * progress, health, perks, the level end windows, the save and Play Games calls. The Games class
 * keeps lists of submitted scores and unlocked achievement ids, which are cleared before each
 * test. Enemies and shots are moved by hand onto one spot, so a collision happens within the next
 * frames.
 */
package com.brironix.residentevils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.ITexture;
import org.junit.Before;
import org.junit.Test;

import com.google.android.gms.games.Games;

public class GamePlayTest extends GameTestSupport {

	@Before
	public void clearPlayGames() {
		Games.Leaderboards.submittedScores.clear();
		Games.Achievements.unlockedIds.clear();
	}

	/** Fires a shot, then puts the shot and the enemy together on screen for the next check. */
	private void shootInto(GameScene game, AnimatedSprite enemy) throws InterruptedException {
		// The fire cooldown runs on real time, so the wait is a real sleep: 200 ms with gun 6, 550
		// ms otherwise.
		Thread.sleep(game.gun == 6 ? 200 : 550);
		drag(600, 100);
		idle(20);
		// Both are placed at 500,100 after the shot is in flight, so they overlap on the next 20
		// ms frame.
		enemy.setPosition(500, 100);
		game.projectile.setPosition(500, 100);
		idle(20);
	}

	private static AnimatedSprite first(GameScene game, String list) {
		// Reads the first entry of a private live-enemy list by field name; this fails if nothing
		// has spawned yet.
		return GameTestSupport.<List<AnimatedSprite>>field(game, list).get(0);
	}

	private static void touchPlayer(GameScene game, AnimatedSprite enemy) {
		// Putting the enemy on the player makes the next frame count a contact.
		enemy.setPosition(game.player.getX(), game.player.getY());
	}

	@Test
	public void killsCountScoreAndProgressByTypeAndTheBigOnesNeedTheirBarEmptied() throws Exception {
		// Gun 6 is saved so that every shootInto waits only 200 ms.
		save("RE_GUN", 6);
		GameScene game = startGame(1);
		idle(2700);
		AnimatedSprite one = first(game, "targetLL");
		shootInto(game, one);
		assertEquals("Killed: 1", text(game, "killscoreText"));
		assertEquals("Score: 5", text(game, "scoreText"));
		// At level 1 each kill adds 4 progress, so one kill gives the progress bar a width of 4.
		assertEquals(4f, width(game.pb), 0.01f);
		idle(20);
		// The kill is counted in one frame and the sprite is detached in a later one, so removal
		// is checked a frame after.
		assertNull(one.getParent());

		shootInto(game, first(game, "eviltwoLL"));
		game.addEvilThree();
		idle(20);
		shootInto(game, first(game, "evilthreeLL"));
		// The type two and type three kills add 25 on top of the first 5.
		assertEquals("Score: 30", text(game, "scoreText"));

		game.addEvilFour();
		// Frozen so that the big enemy stays where shootInto puts it.
		game.evilfour.setIgnoreUpdate(true);
		for (int hit = 1; hit <= 4; hit++) {
			assertEquals("Score: 30", text(game, "scoreText"));
			shootInto(game, game.evilfour);
			// Each hit takes 25 off type four's bar: the bar is 50 wide when full, so after hit 2
			// it is 25 wide, and 25 times 2 is 50, which is 100 - 25*2.
			assertEquals(100 - 25 * hit, width(game.evilFourHealth) * 2, 0.01f);
		}
		// Only the fourth hit scores, adding 20 to make 50.
		assertEquals("Score: 50", text(game, "scoreText"));

		game.addEvilFive();
		game.evilfive.setIgnoreUpdate(true);
		for (int hit = 1; hit <= 5; hit++) {
			assertEquals("Score: 50", text(game, "scoreText"));
			shootInto(game, game.evilfive);
		}
		assertEquals("Killed: 5", text(game, "killscoreText"));
		assertEquals("Score: 75", text(game, "scoreText"));
		// Five kills times 4 give 20, so a big enemy adds the same progress as any other kill.
		assertEquals(20f, width(game.pb), 0.01f);
	}

	@Test
	public void enemiesThatReachThePlayerCostHealthByTypeUntilTheFailWindow() {
		// The saved high score must still be 40 at the end, because a failed level saves no score.
		save("RE_HIGHSCORE", 40);
		GameScene game = startGame(10);
		// Types four and five come at 2 s and run straight onto the player.
		idle(1700);
		// From 100, the type four and type five contacts have cost 45 in total.
		assertEquals(55, game.healthcount);
		assertEquals(55f, width(game.hb), 0f);
		touchPlayer(game, first(game, "targetLL"));
		idle(20);
		// A type one contact costs 10.
		assertEquals(45, game.healthcount);
		idle(1000);
		touchPlayer(game, game.eviltwo);
		idle(20);
		// A type two costs 15 and, on the next line, a type three costs 20; health 10 is still
		// positive, so no fail window yet.
		assertEquals(30, game.healthcount);
		touchPlayer(game, game.evilthree);
		idle(20);
		assertEquals(10, game.healthcount);
		assertNull(game.levelfail.getParent());

		idle(1000);
		// Further contacts during this second bring health to 0 or below, and the fail window is
		// attached.
		assertTrue(game.healthcount <= 0);
		assertSame(game, game.levelfail.getParent());
		assertNull(game.levelcomplete.getParent());
		assertFalse(game.analogOnScreenControl.isVisible());
		// After the failure spawning stops: the count is unchanged over 2.5 s, longer than type
		// one's 2 s interval.
		int spawned = size(game, "targetLL", "TargetsToBeAdded");
		idle(2500);
		assertEquals(spawned, size(game, "targetLL", "TargetsToBeAdded"));
		// A beam line still sweeping kills after the failure: that passes nothing.
		game.progresscount = 96;
		game.createBeamLines(game.player.getX(), 0);
		first(game, "targetLL").setPosition(game.player.getX(), 40);
		idle(20);
		// Level 10's step is 4, so 96 becomes 100; the kill still counts, but no level is passed.
		assertTrue(game.progresscount >= 100);

		back();
		assertTrue(scene() instanceof SubMenuScene);
		// Back from the fail window shows the sub-menu still on level 10, with the high score kept
		// and no XP key written.
		assertEquals("Level 10", ((SubMenuScene) scene()).levelText.getText().toString());
		assertEquals(10, prefs().getInt("RE_LEVELID", 0));
		assertEquals(40, prefs().getInt("RE_HIGHSCORE", 0));
		assertFalse(prefs().contains("RE_XP"));
	}

	@Test
	public void aPassedLevelIsSavedShownOnceAndSubmittedOnBack() throws Exception {
		// Traced below: the high score 100 + 5 gives 105, kills 7 + 1 give 8, XP 3 + 2 gives 5,
		// and level 5 moves to 6.
		save("RE_HIGHSCORE", 100);
		save("RE_KILLED", 7);
		save("RE_XP", 3);
		save("RE_GUN", 6);
		launch();
		activity.getGameHelper().beginUserInitiatedSignIn();
		GameScene game = startGameFromMenu(5);
		idle(1700);
		// Level 5's step is 4, so this one kill brings progress to 100 and passes the level.
		game.progresscount = 96;
		shootInto(game, first(game, "targetLL"));

		assertSame(game, game.levelcomplete.getParent());
		assertEquals("Score: 5", GameTestSupport.<Text>field(game.levelcomplete, "scoreText").getText().toString());
		assertEquals("Killed: 1", GameTestSupport.<Text>field(game.levelcomplete, "killedText").getText().toString());
		assertEquals("Health: " + game.healthcount + "%", GameTestSupport.<Text>field(game.levelcomplete, "healthText").getText().toString());
		assertEquals("XP : 2", GameTestSupport.<Text>field(game.levelcomplete, "xpText").getText().toString());
		// The pass hides the HUD and the stick.
		assertFalse(activity.getEngine().getCamera().getHUD().isVisible());
		assertFalse(game.analogOnScreenControl.isVisible());
		assertEquals(6, prefs().getInt("RE_LEVELID", 0));
		assertEquals(105, prefs().getInt("RE_HIGHSCORE", 0));
		assertEquals(8, prefs().getInt("RE_KILLED", 0));
		assertEquals(5, prefs().getInt("RE_XP", 0));
		// Passing level 5 while signed in unlocks this achievement.
		assertTrue(Games.Achievements.unlockedIds.contains(activity.getString(R.string.achievement_coldblood)));

		// A fatal contact after the pass shows no fail window.
		game.healthcount = 10;
		touchPlayer(game, first(game, "targetLL"));
		idle(20);
		assertNull(game.levelfail.getParent());
		int spawned = size(game, "targetLL", "TargetsToBeAdded");
		idle(2500);
		assertEquals(spawned, size(game, "targetLL", "TargetsToBeAdded"));

		back();
		// Back submits the new high score, 105, to the leaderboard exactly once.
		assertEquals(Arrays.asList(105L), Games.Leaderboards.submittedScores.get(activity.getString(R.string.leaderboard_highscore)));
		assertTrue(scene() instanceof SubMenuScene);
		assertEquals("Level 6", ((SubMenuScene) scene()).levelText.getText().toString());
	}

	@Test
	public void eachMilestoneLevelUnlocksItsAchievementOnlyWhenSignedIn() {
		GameScene game = startGame(1);
		int[] levels = { 4, 5, 10, 15, 20, 30, 40 };
		int[] names = { 0, R.string.achievement_coldblood, R.string.achievement_bulletking, R.string.achievement_bulletshower,
				R.string.achievement_mudofblood, R.string.achievement_giantkiller, R.string.achievement_insane };
		for (int i = 0; i < levels.length; i++) {
			// Before sign-in, displaying the window for any milestone unlocks nothing.
			new LevelCompleteWindow(game.vbom).display(game, game.camera, levels[i], 0, 100, 0);
		}
		assertTrue(Games.Achievements.unlockedIds.isEmpty());
		activity.getGameHelper().beginUserInitiatedSignIn();
		for (int i = 0; i < levels.length; i++) {
			new LevelCompleteWindow(game.vbom).display(game, game.camera, levels[i], 0, 100, 0);
			// Level 4 unlocks nothing and each later milestone adds exactly one id, so after index
			// i there are i ids.
			assertEquals(i, Games.Achievements.unlockedIds.size());
			if (i > 0) {
				assertTrue(Games.Achievements.unlockedIds.contains(activity.getString(names[i])));
			}
		}
	}

	@Test
	public void theHealthPerkHealsToFullAndPerksLandOnScreen() {
		GameScene game = startGame(3);
		// By 6.3 s into level 3, counting the 0.5 s in startGame, a health perk has appeared.
		idle(5800);
		assertNotNull(game.healthperk);
		game.healthcount = 40;
		game.healthperk.setPosition(game.player.getX(), game.player.getY());
		idle(20);
		// Picking it up sets health to 100 rather than adding to 40.
		assertEquals(100, game.healthcount);
		assertEquals(100f, width(game.hb), 0f);
		idle(20);
		assertNull(game.healthperk.getParent());

		// Thirty random placements check that both perks' bottom edges stay within the 480-high
		// screen.
		for (int i = 0; i < 30; i++) {
			game.createHealthPerk();
			game.createBeamPerk();
			assertTrue(game.healthperk.getY() + game.healthperk.getHeight() <= 480);
			assertTrue(game.beamperk.getY() + game.beamperk.getHeight() <= 480);
		}
	}

	@Test
	public void theBombPerkCountsDownAndItsExplosionKills() {
		GameScene game = startGame(1);
		// The bomb perk is created by hand and moved next to the player's start at 100,220 so that
		// it is picked up.
		game.createBombPerk();
		game.bombperk.setPosition(100, 220);
		idle(20);
		// After pickup the label counts 3, 2, 1, one step per second.
		assertEquals("3", game.bombText.getText().toString());
		idle(1000);
		assertEquals("2", game.bombText.getText().toString());
		idle(1000);
		assertEquals("1", game.bombText.getText().toString());
		idle(1100);
		// About 3.1 s after pickup the explosion is on the scene.
		assertSame(game, game.bombexplosion.getParent());
		AnimatedSprite last = GameTestSupport.<List<AnimatedSprite>>field(game, "targetLL").get(3);
		// The fourth type-one enemy is moved into the explosion's area.
		last.setPosition(45, 165);
		idle(20);
		// A type two coming in from the left may be caught too.
		assertTrue(GameTestSupport.<Integer>field(game, "killscore") >= 1);
		idle(20);
		assertNull(last.getParent());
		idle(600);
		assertNull(game.fakebombperk.getParent());
		// Once it finishes, the explosion is parked at x 2000 and the countdown is reset to 3.
		assertEquals(2000f, game.bombexplosion.getX(), 0f);
		assertEquals(3, game.bombtime);
	}

	@Test
	public void theBeamPerkSendsTwoLinesOutThatKill() {
		GameScene game = startGame(1);
		idle(1700);
		// Level 1 has no beam timer, so the perk is created by hand.
		game.createBeamPerk();
		game.beamperk.setPosition(game.player.getX(), game.player.getY());
		idle(20);
		assertNotNull(game.beamlineleft);
		idle(200);
		// 200 ms later the two lines have moved out on either side of the player.
		assertTrue(game.beamlineleft.getX() < game.player.getX());
		assertTrue(game.beamlineright.getX() > game.player.getX());
		// The enemy on the line is the one that dies, in the same frame.
		AnimatedSprite last = GameTestSupport.<List<AnimatedSprite>>field(game, "targetLL").get(3);
		last.setPosition(game.beamlineright.getX(), 40);
		idle(20);
		assertEquals("Killed: 1", text(game, "killscoreText"));
		idle(20);
		assertNull(last.getParent());
		idle(3200);
		// About 3.4 s after pickup both lines have been removed.
		assertNull(game.beamlineleft.getParent());
		assertNull(game.beamlineright.getParent());
	}

	@Test
	public void pauseStopsTheGameResumeGoesOnAndEndLeavesForTheSubMenu() {
		GameScene game = startGame(1);
		List<ITexture> gameTextures = new ArrayList<>();
		// The atlases are read before the game ends, since they are checked after it has left.
		for (String name : new String[] { "gameTextureAtlas", "loadingTextureAtlas", "levelCompleteTextureAtlas", "bombexploTextureAtlas" }) {
			gameTextures.add(field(ResourcesManager.getInstance(), name));
		}
		// The pause button sits at the top right.
		tap(775, 25);
		assertTrue(game.isPaused);
		assertSame(field(game, "mPauseScene"), game.getChildScene());
		assertFalse(ResourcesManager.getInstance().gameplaymusic.isPlaying());
		idle(2500);
		// No enemy comes during 2.5 s of pause, though unpaused type one comes every 2 s.
		assertEquals(0, size(game, "targetLL", "TargetsToBeAdded"));

		// Resume is at 400,230; the stick becomes the child scene again and the music plays.
		tap(400, 230);
		assertFalse(game.isPaused);
		assertSame(game.analogOnScreenControl, game.getChildScene());
		assertTrue(ResourcesManager.getInstance().gameplaymusic.isPlaying());
		idle(2100);
		// 2.1 s after resuming, the first four type ones have come.
		assertEquals(4, size(game, "targetLL", "TargetsToBeAdded"));

		// An activity pause goes through onPause to the scene's onIncomingEvents, which pauses the
		// game.
		controller.pause();
		assertTrue(game.isPaused);
		assertSame(field(game, "mPauseScene"), game.getChildScene());
		// End is at 400,310 and leaves for the sub-menu, stopping the music.
		tap(400, 310);
		assertTrue(scene() instanceof SubMenuScene);
		assertFalse(ResourcesManager.getInstance().gameplaymusic.isPlaying());
		// The textures that this game loaded are unloaded as it ends.
		for (ITexture texture : gameTextures) {
			assertFalse(texture.isLoadedToHardware());
		}
	}
}
