/*
 * Drives the inventory screen through touches after saving an XP value. It checks which weapon
 * sprites carry a lock child, that a locked weapon only toasts the XP it needs while an unlocked
 * one writes RE_GUN and RE_BULLETESPEED, and that the chosen weapon carries into a game started
 * from the menu.
 */
package com.brironix.residentevils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.view.MotionEvent;

public class InvSceneTest extends GameTestSupport {

	/**
	 * XP is saved before launch so the inventory sees it when built; the tap at (600, 450) must
	 * open InvScene or the cast below fails.
	 */
	private InvScene openInventory(int xp) {
		save("RE_XP", xp);
		launch();
		tap(600, 450);
		idle(200);
		return (InvScene) scene();
	}

	@Test
	public void aLockShowsOnceOnEachGunTheSavedXpHasNotReached() {
		InvScene inv = openInventory(10);
		// With 10 XP the first three weapons have no child and the last three have exactly one,
		// the lock.
		assertEquals(0, inv.pistol.getChildCount());
		assertEquals(0, inv.minigun.getChildCount());
		assertEquals(0, inv.rifle.getChildCount());
		assertEquals(1, inv.machine.getChildCount());
		assertEquals(1, inv.insane.getChildCount());
		assertEquals(1, inv.killer.getChildCount());
	}

	@Test
	public void aLockedGunAsksForXpAndAnUnlockedGunIsEquipped() {
		openInventory(10);
		tap(685, 290);
		assertEquals("NEED 20 XP", ShadowToast.getTextOfLatestToast());
		// A locked tap saves nothing: both keys stay absent.
		assertFalse(prefs().contains("RE_GUN"));
		assertFalse(prefs().contains("RE_BULLETESPEED"));

		tap(475, 300);
		assertEquals("Rifle Equiped", ShadowToast.getTextOfLatestToast());
		// Rifle saves gun 3 with speed 300; pistol below saves gun 1 with speed 500, so a later
		// choice overwrites an earlier one.
		assertEquals(3, prefs().getInt("RE_GUN", 0));
		assertEquals(300, prefs().getInt("RE_BULLETESPEED", 0));

		tap(495, 180);
		assertEquals("Pistol Equiped", ShadowToast.getTextOfLatestToast());
		assertEquals(1, prefs().getInt("RE_GUN", 0));
		assertEquals(500, prefs().getInt("RE_BULLETESPEED", 0));
	}

	@Test
	public void theNextGameUsesTheChosenGun() throws Exception {
		openInventory(100);
		tap(685, 400);
		assertEquals("Killer Thong Equiped", ShadowToast.getTextOfLatestToast());
		// Back to the menu, then Play (300, 330) and Start (400, 440); idle(500) lets the loading
		// scene hand over to GameScene.
		back();
		tap(300, 330);
		tap(400, 440);
		idle(500);
		GameScene game = (GameScene) scene();
		assertEquals(45f, game.player.getHeight(), 0f);

		// The killer's cooldown is 160 ms: a second shot 250 ms later fires too. The first waits
		// out any shot an earlier test fired.
		Thread.sleep(250);
		touch(MotionEvent.ACTION_DOWN, 600, 100);
		touch(MotionEvent.ACTION_MOVE, 600, 110);
		// Down then a move on the play field fires, so a projectile exists; its width of 14 is
		// checked as the Killer's bullet.
		Sprite first = game.projectile;
		assertEquals(14f, first.getWidth(), 0f);
		Thread.sleep(250);
		touch(MotionEvent.ACTION_MOVE, 600, 120);
		// A new Sprite object, not the first, shows the second shot fired.
		assertNotSame(first, game.projectile);
	}
}
