/*
 * Runs one level of play. It reads saved progress, builds the HUD, a zero-gravity physics world,
 * the player from a level asset, an analog joystick and a pause overlay, then starts repeating
 * engine timers that spawn up to five enemy kinds and up to three perks, depending on the saved
 * level. A per-frame update handler walks each enemy list, applies contact damage to the player
 * and hits from projectiles, beam lines and bomb blasts, and updates the kill count, score, health
 * bar and progress bar. Spawners and shootProjectile put new sprites in staging lists that the
 * handler merges only after its walk, so no live list grows mid-iteration. Progress reaching 100
 * shows the pass window and saves totals, and health at or below 0 shows the fail window; either
 * ending stops the spawn and perk timers.
 */
package com.brironix.residentevils;

import android.opengl.GLES20;
import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.android.gms.games.Games;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.andengine.engine.camera.hud.controls.BaseOnScreenControl;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.IEntityFactory;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.particle.ParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.SAXUtils;
import org.andengine.util.level.IEntityLoader;
import org.andengine.util.level.LevelLoader;
import org.andengine.util.math.MathUtils;
import org.xml.sax.Attributes;

public class GameScene extends BaseScene implements IOnSceneTouchListener {
	/**
	 * Zero-gravity world stepped by the scene; the walls, the Player (built with this world) and
	 * any body from createEvilOne use it.
	 */
	PhysicsWorld physicsWorld;
	/**
	 * Raw lists used for Sprites: projectileLL holds shots the update handler tests against
	 * enemies, and projectilesToBeAdded receives shots fired since the last pass and is merged
	 * into projectileLL at the end of each pass.
	 */
	private LinkedList projectileLL, projectilesToBeAdded;
	/**
	 * Most recently fired shot; the touch handler rotates it to the aim angle right after calling
	 * shootProjectile.
	 */
	Sprite projectile;
	/**
	 * target is the newest sprite made by addTarget; _target is the one the update loop is
	 * checking, and the pass branches of the other loops also try to remove it through targets.
	 */
	AnimatedSprite target, _target;
	/**
	 * Each enemy kind has a live list walked by the update handler and a ToBeAdded list its add
	 * method fills; the staging list is appended to the live one and cleared at the end of every
	 * pass, so a new spawn is first checked on the next frame.
	 */
	private LinkedList<AnimatedSprite> targetLL, TargetsToBeAdded,
			eviltwoLL, EvilstwoToBeAdded, evilthreeLL,
			EvilsthreeToBeAdded, evilfourLL, EvilsfourToBeAdded,
			evilfiveLL, EvilsfiveToBeAdded;
	/**
	 * Held as fields, not locals, so a level-pass branch inside one kind's loop can also remove
	 * the current enemy of the other kinds; when such an iterator is still null or its element was
	 * already removed, the call throws and the surrounding empty catch drops the exception.
	 */
	Iterator<AnimatedSprite> targets, evilstwo, evilsthree, evilsfour,
			evilsfive;
	/**
	 * killscore counts kills, and score adds 5, 10, 15, 20 or 25 points per kill by kind; both are
	 * shown on the HUD and added to the saved totals when the level passes.
	 */
	private int killscore = 0;
	private int score = 0;

	Boolean isCornerTouch = false;
	Boolean allowWalk = false;
	Boolean isFlatLeftTouch = false;
	Boolean isFlatRightTouch = false;
	Boolean isFlatCornerOneTouch = false;
	Boolean isFlatCornerTwoTouch = false;
	/**
	 * Set once the level ends either way; after that, touches stop firing and the back key leaves
	 * the scene. isLevelFail also blocks any later pass and any further contact damage.
	 */
	Boolean isLevelComplete = false;
	Boolean isLevelFail = false;
	
	/**
	 * These make each result window show at most once: the fail window needs both false, the pass
	 * window needs isLevelPassCreated and isLevelFail false, so whichever ending comes first wins.
	 */
	Boolean isLevelFailCreated = false;
	Boolean isLevelPassCreated = false;
	Boolean allowShoot = false;
	/**
	 * Spawn and perk timers are registered on the engine, not the scene, so they keep ticking
	 * while the scene ignores updates; each checks this flag and spawns nothing while it is true.
	 */
	Boolean isPaused = false;
	/**
	 * Set true by the joystick listener when both axes read exactly 0, and false otherwise; the
	 * sprite from createEvilOne steers toward the player only while it is true.
	 */
	Boolean isPlayerMoved = false;
	/**
	 * Set by a beam, blast or projectile contact with the current first-kind enemy, then consumed
	 * and reset in the same loop step.
	 */
	Boolean hit = false;
	int movex = 0;
	int movey = 0;
	Player player;
	Sprite levelObject;
	AnimatedSprite _eviltwo, _evilthree, _evilfour, _evilfive;
	AnimatedSprite eviltwo, evilthree, evilfour, evilfive, bombexplosion;
	TimerHandler eviloneTimerHandler, eviltwoTimerHandler,
			evilthreeTimerHandler, evilfourTimerHandler,
			evilfiveTimerHandler;
	/**
	 * hitetwo to hitefive work like hit. isEvilFourSpawned and isEvilFiveSpawned cap those kinds
	 * at one alive: their timers spawn only while the flag is false, and it is cleared again when
	 * that enemy is killed or touches the player.
	 */
	Boolean hitetwo = false, hitethree = false, hitefour = false,
			isEvilFourSpawned = false, hitefive = false, isEvilFiveSpawned = false;
	/**
	 * Last horizontal move built by each add method; enemies get a deepCopy, so these stored
	 * instances are never attached themselves.
	 */
	MoveXModifier mod, modetwo, modethree, modefour, modefive;
	/**
	 * Hit points of the single live fourth- and fifth-kind enemy, full at 100. Each hit takes 25
	 * or 20 respectively, so they die on the fourth and fifth hit; contact or death resets the
	 * count to 100 for the next spawn.
	 */
	int evilFourHealthCount = 100, evilFiveHealthCount = 100;
	/**
	 * XML names read by loadLevel: every "entity" element needs integer x and y and a type, and
	 * type "players" creates the Player.
	 */
	private static final String TAG_ENTITY = "entity";
	private static final String TAG_ENTITY_ATTRIBUTE_X = "x";
	private static final String TAG_ENTITY_ATTRIBUTE_Y = "y";
	private static final String TAG_ENTITY_ATTRIBUTE_TYPE = "type";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLAYERS = "players";
	Sprite playerCircle;
	Sprite evilone;
	/**
	 * Physics body of the sprite built by createEvilOne; its velocity is set from pixel distances
	 * divided by 32.
	 */
	Body evilbody;
	private HUD gameHUD;
	private Text killscoreText;
	private CameraScene mPauseScene;
	/**
	 * Built once in createScene; display calls are guarded by the Created flags, so each window
	 * opens at most once.
	 */
	LevelCompleteWindow levelcomplete;
	LevelFailWindow levelfail;
	AnalogOnScreenControl analogOnScreenControl;
	Sprite healthhud, progresshud, scorehud, scoreBack, pauseButton, shootbutton;
	/**
	 * From SaveManager: 1 plays the gameplay music, 0 stops it, and any other value leaves it as
	 * it is.
	 */
	int audioOption;
	/**
	 * hb shows healthcount and pb shows progresscount, both on a 0 to 100 scale.
	 */
	Progressbar hb, pb;
	/**
	 * Runs 0..100 in steps of progressPerKill per kill. 100 completes the level.
	 */
	float progresscount = 0;
	/**
	 * Player health, starting full at 100. Contact costs 10, 15, 20, 20 or 25 by enemy kind, the
	 * health perk sets it back to 100, and 0 or less fails the level; for example, three
	 * first-kind and two fifth-kind contacts leave 100 − 30 − 50 = 20.
	 */
	int healthcount = 100;
	Progressbar evilFourHealth, evilFiveHealth;
	/**
	 * Perk sprites. beamlineleft and beamlineright are the pair a beam perk sends sweeping
	 * sideways, and fakebombperk is the blinking countdown bomb left where a bomb perk was picked
	 * up; each field holds only the latest sprite, and the update handler tests enemies against
	 * these fields.
	 */
	Sprite healthperk, beamperk, bombperk, fakebombperk, beamlineright,
			beamlineleft;
	/**
	 * Keep at most one of each perk on screen: a perk's timer spawns only while its flag is false,
	 * and pickup clears it. The bomb timer also waits while a fake bomb is counting down or an
	 * explosion is playing.
	 */
	Boolean isHealthPerkCreated = false, isBeamPerkCreated = false,
			isBombPerkCreated = false, isBombExploding = false;
	TimerHandler healthperkTimerHandler, beamperkTimerHandler,
			bombperkTimerHandler, explosionTimerHandler;
	/**
	 * Countdown shown on the fake bomb, starting at 3 and reset to 3 when the explosion animation
	 * finishes.
	 */
	int bombtime = 3;
	Boolean isFakeBombCreated = false;
	/**
	 * Update counter of the fake bomb: every 60th update lowers bombtime by one, so the shown
	 * countdown follows the update rate rather than a clock, while the explosion itself fires from
	 * a 3 s timer.
	 */
	int count = 0;
	private Text scoreText;
	Text bombText;
	/**
	 * Loaded from SaveManager in createScene. highscore, killed and xp are the stored totals this
	 * level adds to on a pass; gun, 1 to 6, picks the cooldown and the firing sound.
	 */
	int currLevel, highscore, killed, xp, gun;
	/**
	 * Progress added per kill, chosen by currLevel band in createScene.
	 */
	float progressPerKill;

	@Override
	public void createScene() {

		// Read once and cached in fields, so the pass path saves totals computed from these
		// starting values.
		audioOption = SaveManager.getInstance().getAudioOption();

		currLevel = SaveManager.getInstance().getCurrentLevel();
		highscore = SaveManager.getInstance().getHighscore();
		killed = SaveManager.getInstance().getTotalKilled();
		xp = SaveManager.getInstance().getTotalXP();
		gun = SaveManager.getInstance().getCurrentGun();

		
		// Starting the track only when it is idle keeps a running track from restarting when a new
		// level scene is built.
		if (audioOption == 1) {

			if (!resourcesManager.gameplaymusic.isPlaying())
				
				playMusic();
			
		} else if (audioOption == 0) {

			resourcesManager.gameplaymusic.stop();
		}

		// Order matters: createHUD makes the gameHUD that the score, progress and health builders
		// attach to, and createPhysics must run before loadLevel and createWalls, which both use
		// physicsWorld.
		createBackground();
		createHUD();
		createScore();
		createProgress();
		createHealth();
		createPhysics();
		// Always loads asset 1, so every level shares one layout and only currLevel changes the
		// enemies and perks.
		loadLevel(1);
		initOnScreenControls();
		createWalls();
		setPause();
		// The lists exist before any spawn timer starts below, since every add method writes to a
		// staging list.
		projectileLL = new LinkedList();
		projectilesToBeAdded = new LinkedList();
		setOnSceneTouchListener(this);
		targetLL = new LinkedList();
		TargetsToBeAdded = new LinkedList();
		eviltwoLL = new LinkedList();
		EvilstwoToBeAdded = new LinkedList();
		evilthreeLL = new LinkedList();
		EvilsthreeToBeAdded = new LinkedList();
		evilfourLL = new LinkedList();
		EvilsfourToBeAdded = new LinkedList();
		evilfiveLL = new LinkedList();
		EvilsfiveToBeAdded = new LinkedList();

		// The first two enemy kinds spawn on every level; the others and the perks are gated on
		// currLevel below.
		createSpriteSpawnTimeHandler();
		createEvilTwoSpawnTimeHandler();
		
		// Perk thresholds are strict: health perks from level 3, bomb perks from 5 and beam perks
		// from 11; for example, level 4 gets health perks only.
		if (currLevel > 2) {

			createHealthPerkSpawnTimeHandler();
		}
		
		if (currLevel > 4) {

			createBombPerkSpawnTimeHandler();
		}
		
		if (currLevel > 10) {

			createBeamPerkSpawnTimeHandler();
		}
		
		// Kills needed to reach 100: 25 at levels up to 10 (25 × 4), about 56 for levels 11 to 20
		// (the 56th kill gives 100.8), about 63 for 21 to 30, 84 for 31 to 40, 100 for 41 to 60
		// and 125 above 60. The bands do not overlap, so exactly one assignment runs.
		if (currLevel <= 10) {

			progressPerKill = 4f;
		}
		
		// Higher levels give less progress per kill
		if (currLevel <= 20 && currLevel > 10) {

			progressPerKill = 1.8f;
		}
		
		if (currLevel <= 30 && currLevel > 20) {

			progressPerKill = 1.6f;
		}
		
		if (currLevel <= 40 && currLevel > 30) {

			progressPerKill = 1.2f;
		}
		
		if (currLevel <= 60 && currLevel > 40) {

			progressPerKill = 1f;
		}
		
		if (currLevel > 60) {

			progressPerKill = .8f;
		}

		levelcomplete = new LevelCompleteWindow(vbom);
		levelfail = new LevelFailWindow(vbom);
		
		// Extra enemy kinds start at levels 3, 5 and 10; the fifth kind uses >= 10, while the beam
		// perk above needs > 10.
		if (currLevel >= 3) {

			createEvilThreeSpawnTimeHandler();
		}
		
		if (currLevel >= 5) {

			createEvilFourSpawnTimeHandler();
		}
		
		if (currLevel >= 10) {

			createEvilFiveSpawnTimeHandler();
		}

		// Registered on the scene, so it stops while the scene ignores updates during a pause. It
		// walks the five live lists in a fixed order, then merges the staging lists.
		IUpdateHandler detect = new IUpdateHandler() {

			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(final float pSecondsElapsed) {
				// prevent too many enemies from spawning by removing the out of
				// camera ones
				targets = targetLL.iterator();
				// For each first-kind enemy, three cases are tested in order: player contact, beam
				// or blast overlap, then projectiles; an enemy touching the player cannot also be
				// shot in the same frame.
				while (targets.hasNext()) {
					_target = targets.next();
					// this is for removing enemy from screen
					if (_target.getX() <= -_target.getWidth())
						removeSprite(_target, targets);

					// Contact damage is skipped once the level has failed, but the enemy is still
					// removed and the loop breaks, leaving the remaining first-kind enemies for
					// the next frame.
					if (_target.collidesWith(player)) {

						if (!isLevelFail) {

							healthcount -= 10;
							createPlayerBloodExplosion(player.getX(),
									player.getY(), player.getParent());
						}

						hb.setProgress(healthcount);
						removeSprite(_target, targets);

						if (healthcount <= 0) {

							// Failure path: the fail window appears only if no result window has
							// been shown, the player stops updating, the joystick hides and every
							// spawn and perk timer is unregistered from the engine, so nothing new
							// appears behind the window.
							isLevelFail = true;

							if (!isLevelFailCreated && !isLevelPassCreated) {

								levelfail.display(currLevel, GameScene.this,
										camera, score);
								isLevelFailCreated = true;
								player.setIgnoreUpdate(true);
							}

							analogOnScreenControl.setVisible(false);

							engine.unregisterUpdateHandler(eviloneTimerHandler);
							engine.unregisterUpdateHandler(eviltwoTimerHandler);
							engine.unregisterUpdateHandler(evilthreeTimerHandler);
							engine.unregisterUpdateHandler(evilfourTimerHandler);
							engine.unregisterUpdateHandler(evilfiveTimerHandler);
							engine.unregisterUpdateHandler(beamperkTimerHandler);
							engine.unregisterUpdateHandler(healthperkTimerHandler);
							engine.unregisterUpdateHandler(bombperkTimerHandler);
						}

						break;

					} else if (_target.collidesWith(beamlineleft)
							|| _target.collidesWith(beamlineright)
							|| _target.collidesWith(bombexplosion)
							) {

						// Beam lines and a live explosion count as a hit exactly like a
						// projectile, with the same scoring.
						hit = true;

					} else {

						// Projectile scan: shots that have left past the right edge, or past the
						// bottom or top by their own height, are removed along the way, and the
						// first shot overlapping the enemy is removed and ends the scan, so one
						// shot scores at most one kill.
						Iterator<Sprite> projectiles = projectileLL.iterator();

						while (projectiles.hasNext()) {

							Sprite _projectile = projectiles.next();

							if (_projectile.getX() >= camera.getWidth()
									|| _projectile.getY() >= camera.getHeight()
											+ _projectile.getHeight()
									|| _projectile.getY() <= -_projectile
											.getHeight()) {

								removeStaticSprite(_projectile, projectiles);
								continue;
							}

							if (_target.collidesWith(_projectile)) {

								removeStaticSprite(_projectile, projectiles);
								hit = true;
								break;
							}
						}
					}

					// hit detection with projectile
					if (hit == true) {
						
						// A first-kind kill is worth 1 kill, 5 points and one progressPerKill
						// step; at level 15, for example, each one adds 1.8 to the bar.
						resourcesManager.hitbody.play();
						createBloodExplosion(_target.getX(), _target.getY(),
								_target.getParent());
						addToKillScore(1);
						addToScore(5);
						progresscount += progressPerKill;
						pb.setProgress(progresscount);
						removeSprite(_target, targets);
						hit = false;

						// Reaching 100 completes the level, unless it has already failed. The pass
						// window is shown only once.
						if (progresscount >= 100 && !isLevelFail) {

							isLevelComplete = true;

							if (!isLevelPassCreated && !isLevelFail) {

								levelcomplete.display(GameScene.this, camera,
										currLevel, killscore, healthcount,
										score);

								isLevelPassCreated = true;
								player.setIgnoreUpdate(true);

								// Cleanup of the other kinds' current enemies; any exception from
								// a null or already used iterator is swallowed so the pass still
								// completes.
								try {

									removeSprite(_evilfive, evilsfive);
									removeSprite(_evilthree, evilsthree);
									removeSprite(_eviltwo, evilstwo);
									removeSprite(_evilfour, evilsfour);

								} catch (Exception e) {
								}

							}

							analogOnScreenControl.setVisible(false);

							// This sits outside the window guard, so it runs again on any later
							// kill that still sees progress at 100.
							engine.unregisterUpdateHandler(eviloneTimerHandler);
							engine.unregisterUpdateHandler(eviltwoTimerHandler);
							engine.unregisterUpdateHandler(evilthreeTimerHandler);
							engine.unregisterUpdateHandler(evilfourTimerHandler);
							engine.unregisterUpdateHandler(evilfiveTimerHandler);
							engine.unregisterUpdateHandler(beamperkTimerHandler);
							engine.unregisterUpdateHandler(healthperkTimerHandler);
							engine.unregisterUpdateHandler(bombperkTimerHandler);

							// Saved totals are computed from the values read at creation plus this
							// level's counters, so repeating this on a later kill overwrites
							// rather than double-counts. Example: a stored highscore of 300 and a
							// score of 120 save 420, and xp gains 2 per cleared level.
							SaveManager.getInstance().setNextLevel(
									currLevel + 1);

							SaveManager.getInstance().setHighscore(
									highscore + score);

							SaveManager.getInstance().setTotalKilled(
									killed + killscore);

							SaveManager.getInstance().setNextXP(xp + 2);

						}
					}
				}

				// Second kind: same flow as the first, with 15 contact damage and 10 points per
				// kill.
				evilstwo = eviltwoLL.iterator();
				while (evilstwo.hasNext()) {

					_eviltwo = evilstwo.next();
					// this is for removing enemy from screen
					if (_eviltwo.getX() <= -_eviltwo.getWidth())
						removeSprite(_eviltwo, evilstwo);

					if (_eviltwo.collidesWith(player)) {

						if (!isLevelFail) {

							healthcount -= 15;
							createPlayerBloodExplosion(player.getX(),
									player.getY(), player.getParent());
						}

						hb.setProgress(healthcount);
						removeSprite(_eviltwo, evilstwo);

						if (healthcount <= 0) {

							isLevelFail = true;

							if (!isLevelFailCreated && !isLevelPassCreated) {

								levelfail.display(currLevel, GameScene.this,
										camera, score);
								isLevelFailCreated = true;
								player.setIgnoreUpdate(true);
							}

							analogOnScreenControl.setVisible(false);

							engine.unregisterUpdateHandler(eviloneTimerHandler);
							engine.unregisterUpdateHandler(eviltwoTimerHandler);
							engine.unregisterUpdateHandler(evilthreeTimerHandler);
							engine.unregisterUpdateHandler(evilfourTimerHandler);
							engine.unregisterUpdateHandler(evilfiveTimerHandler);
							engine.unregisterUpdateHandler(beamperkTimerHandler);
							engine.unregisterUpdateHandler(healthperkTimerHandler);
							engine.unregisterUpdateHandler(bombperkTimerHandler);
						}

						break;

					} else if (_eviltwo.collidesWith(beamlineleft)
							|| _eviltwo.collidesWith(beamlineright)
							|| _eviltwo.collidesWith(bombexplosion)
							) {

						hitetwo = true;

					} else {

						Iterator<Sprite> projectiles = projectileLL.iterator();

						while (projectiles.hasNext()) {

							Sprite _projectile = projectiles.next();

							if (_projectile.getX() >= camera.getWidth()
									|| _projectile.getY() >= camera.getHeight()
											+ _projectile.getHeight()
									|| _projectile.getY() <= -_projectile
											.getHeight()) {

								removeStaticSprite(_projectile, projectiles);
								continue;
							}

							if (_eviltwo.collidesWith(_projectile)) {

								removeStaticSprite(_projectile, projectiles);
								hitetwo = true;
								break;
							}
						}
					}
					// hit detection with projectile
					if (hitetwo == true) {

						resourcesManager.hitbody.play();
						createBloodExplosion(_eviltwo.getX(), _eviltwo.getY(),
								_eviltwo.getParent());
						addToKillScore(1);
						addToScore(10);
						progresscount += progressPerKill;
						pb.setProgress(progresscount);
						removeSprite(_eviltwo, evilstwo);
						hitetwo = false;

						if (progresscount >= 100 && !isLevelFail) {
							
							isLevelComplete = true;

							if (!isLevelPassCreated && !isLevelFail) {

								levelcomplete.display(GameScene.this, camera,
										currLevel, killscore, healthcount, score);
								isLevelPassCreated = true;
								
								player.setIgnoreUpdate(true);

								try {

									removeSprite(_evilfive, evilsfive);
									removeSprite(_evilthree, evilsthree);
									removeSprite(_evilfour, evilsfour);
									removeSprite(_target, targets);

								} catch (Exception e) {
								}
							}

							analogOnScreenControl.setVisible(false);

							engine.unregisterUpdateHandler(eviloneTimerHandler);
							engine.unregisterUpdateHandler(eviltwoTimerHandler);
							engine.unregisterUpdateHandler(evilthreeTimerHandler);
							engine.unregisterUpdateHandler(evilfourTimerHandler);
							engine.unregisterUpdateHandler(evilfiveTimerHandler);
							engine.unregisterUpdateHandler(beamperkTimerHandler);
							engine.unregisterUpdateHandler(healthperkTimerHandler);
							engine.unregisterUpdateHandler(bombperkTimerHandler);

							SaveManager.getInstance().setNextLevel(
									currLevel + 1);

							SaveManager.getInstance().setHighscore(
									highscore + score);

							SaveManager.getInstance().setTotalKilled(
									killed + killscore);

							SaveManager.getInstance().setNextXP(xp + 2);

						}
					}
				}

				// Third kind: same flow, with 20 contact damage and 15 points; the off-screen test
				// compares x with the sprite's height.
				evilsthree = evilthreeLL.iterator();
				while (evilsthree.hasNext()) {

					_evilthree = evilsthree.next();
					// this is for removing enemy from screen
					if (_evilthree.getX() <= -_evilthree.getHeight())
						removeSprite(_evilthree, evilsthree);

					if (_evilthree.collidesWith(player)) {

						if (!isLevelFail) {

							healthcount -= 20;
							createPlayerBloodExplosion(player.getX(),
									player.getY(), player.getParent());
						}

						hb.setProgress(healthcount);
						removeSprite(_evilthree, evilsthree);

						if (healthcount <= 0) {

							isLevelFail = true;

							if (!isLevelFailCreated && !isLevelPassCreated) {

								levelfail.display(currLevel, GameScene.this,
										camera, score);
								isLevelFailCreated = true;
								player.setIgnoreUpdate(true);
							}

							analogOnScreenControl.setVisible(false);

							engine.unregisterUpdateHandler(eviloneTimerHandler);
							engine.unregisterUpdateHandler(eviltwoTimerHandler);
							engine.unregisterUpdateHandler(evilthreeTimerHandler);
							engine.unregisterUpdateHandler(evilfourTimerHandler);
							engine.unregisterUpdateHandler(evilfiveTimerHandler);
							engine.unregisterUpdateHandler(beamperkTimerHandler);
							engine.unregisterUpdateHandler(healthperkTimerHandler);
							engine.unregisterUpdateHandler(bombperkTimerHandler);
						}

						break;

					} else if (_evilthree.collidesWith(beamlineleft)
							|| _evilthree.collidesWith(beamlineright)
							|| _evilthree.collidesWith(bombexplosion)
							) {

						hitethree = true;

					} else {

						Iterator<Sprite> projectiles = projectileLL.iterator();

						while (projectiles.hasNext()) {

							Sprite _projectile = projectiles.next();

							if (_projectile.getX() >= camera.getWidth()
									|| _projectile.getY() >= camera.getHeight()
											+ _projectile.getHeight()
									|| _projectile.getY() <= -_projectile
											.getHeight()) {

								removeStaticSprite(_projectile, projectiles);
								continue;
							}

							if (_evilthree.collidesWith(_projectile)) {

								removeStaticSprite(_projectile, projectiles);
								hitethree = true;
								break;
							}
						}
					}
					// hit detection with projectile
					if (hitethree == true) {
						
						resourcesManager.hitbody.play();
						createBloodExplosion(_evilthree.getX(),
								_evilthree.getY(), _evilthree.getParent());
						addToKillScore(1);
						addToScore(15);
						progresscount += progressPerKill;
						pb.setProgress(progresscount);
						removeSprite(_evilthree, evilsthree);
						hitethree = false;

						if (progresscount >= 100 && !isLevelFail) {

							isLevelComplete = true;

							if (!isLevelPassCreated && !isLevelFail) {

								levelcomplete.display(GameScene.this, camera,
										currLevel, killscore, healthcount,
										score);
								isLevelPassCreated = true;
								
								player.setIgnoreUpdate(true);

								try {

									removeSprite(_evilfive, evilsfive);
									removeSprite(_evilfour, evilsfour);
									removeSprite(_eviltwo, evilstwo);
									removeSprite(_target, targets);

								} catch (Exception e) {
								}

							}

							analogOnScreenControl.setVisible(false);

							engine.unregisterUpdateHandler(eviloneTimerHandler);
							engine.unregisterUpdateHandler(eviltwoTimerHandler);
							engine.unregisterUpdateHandler(evilthreeTimerHandler);
							engine.unregisterUpdateHandler(evilfourTimerHandler);
							engine.unregisterUpdateHandler(evilfiveTimerHandler);
							engine.unregisterUpdateHandler(beamperkTimerHandler);
							engine.unregisterUpdateHandler(healthperkTimerHandler);
							engine.unregisterUpdateHandler(bombperkTimerHandler);

							SaveManager.getInstance().setNextLevel(
									currLevel + 1);

							SaveManager.getInstance().setHighscore(
									highscore + score);

							SaveManager.getInstance().setTotalKilled(
									killed + killscore);

							SaveManager.getInstance().setNextXP(xp + 2);

						}
					}
				}

				// Fourth kind takes several hits: contact costs 20 health, removes it and resets
				// its health and spawn flag so the timer can bring a new one; it is never removed
				// for leaving the screen.
				evilsfour = evilfourLL.iterator();
				while (evilsfour.hasNext()) {

					_evilfour = evilsfour.next();
					if (_evilfour.getX() <= _evilfour.getHeight())
						;

					if (_evilfour.collidesWith(player)) {

						if (!isLevelFail) {

							hitefour = false;
							healthcount -= 20;
							removeSprite(_evilfour, evilsfour);
							createPlayerBloodExplosion(player.getX(),
									player.getY(), player.getParent());

							isEvilFourSpawned = false;
							evilFourHealthCount = 100;
						}

						hb.setProgress(healthcount);

						if (healthcount <= 0) {

							isLevelFail = true;

							if (!isLevelFailCreated && !isLevelPassCreated) {

								levelfail.display(currLevel, GameScene.this,
										camera, score);
								isLevelFailCreated = true;
								player.setIgnoreUpdate(true);
							}

							analogOnScreenControl.setVisible(false);

							engine.unregisterUpdateHandler(eviloneTimerHandler);
							engine.unregisterUpdateHandler(eviltwoTimerHandler);
							engine.unregisterUpdateHandler(evilthreeTimerHandler);
							engine.unregisterUpdateHandler(evilfourTimerHandler);
							engine.unregisterUpdateHandler(evilfiveTimerHandler);
							engine.unregisterUpdateHandler(beamperkTimerHandler);
							engine.unregisterUpdateHandler(healthperkTimerHandler);
							engine.unregisterUpdateHandler(bombperkTimerHandler);
						}

						break;

					} else if (_evilfour.collidesWith(beamlineleft)
							|| _evilfour.collidesWith(beamlineright)
							|| _evilfour.collidesWith(bombexplosion)
							) {

						hitefour = true;

					} else {

						Iterator<Sprite> projectiles = projectileLL.iterator();

						while (projectiles.hasNext()) {

							Sprite _projectile = projectiles.next();

							if (_projectile.getX() >= camera.getWidth()
									|| _projectile.getY() >= camera.getHeight()
											+ _projectile.getHeight()
									|| _projectile.getY() <= -_projectile
											.getHeight()) {

								removeStaticSprite(_projectile, projectiles);
								continue;
							}

							if (_evilfour.collidesWith(_projectile)) {

								removeStaticSprite(_projectile, projectiles);
								hitefour = true;
								break;
							}
						}
					}

					// hit detection with projectile
					if (hitefour == true) {
						
						resourcesManager.hitbody.play();

						hitefour = false;
						createBloodExplosion(_evilfour.getX(),
								_evilfour.getY(), _evilfour.getParent());
						// One hit takes 25, so 100 → 75 → 50 → 25 → 0 and the fourth hit kills. A
						// live explosion overlaps it every frame, so a blast can land all four
						// hits in four consecutive frames.
						evilFourHealthCount -= 25;
						evilFourHealth.setProgress(evilFourHealthCount);

						// On death, the health and spawn flag reset before scoring, letting the 2
						// s timer spawn the next one.
						if (evilFourHealthCount <= 0) {

							evilFourHealthCount = 100;

							isEvilFourSpawned = false;
							addToKillScore(1);
							addToScore(20);
							progresscount += progressPerKill;
							pb.setProgress(progresscount);
							removeSprite(_evilfour, evilsfour);

							if (progresscount >= 100 && !isLevelFail) {

								isLevelComplete = true;

								if (!isLevelPassCreated && !isLevelFail) {

									levelcomplete.display(GameScene.this,
											camera, currLevel, killscore,
											healthcount, score);
									isLevelPassCreated = true;
									
									player.setIgnoreUpdate(true);

									try {

										removeSprite(_evilthree, evilsthree);
										removeSprite(_evilfive, evilsfive);
										removeSprite(_eviltwo, evilstwo);
										removeSprite(_target, targets);

									} catch (Exception e) {
									}
								}

								analogOnScreenControl.setVisible(false);

								engine.unregisterUpdateHandler(eviloneTimerHandler);
								engine.unregisterUpdateHandler(eviltwoTimerHandler);
								engine.unregisterUpdateHandler(evilthreeTimerHandler);
								engine.unregisterUpdateHandler(evilfourTimerHandler);
								engine.unregisterUpdateHandler(evilfiveTimerHandler);
								engine.unregisterUpdateHandler(beamperkTimerHandler);
								engine.unregisterUpdateHandler(healthperkTimerHandler);
								engine.unregisterUpdateHandler(bombperkTimerHandler);

								SaveManager.getInstance().setNextLevel(
										currLevel + 1);

								SaveManager.getInstance().setHighscore(
										highscore + score);

								SaveManager.getInstance().setTotalKilled(
										killed + killscore);

								SaveManager.getInstance().setNextXP(xp + 2);

							}
						}
					}
				}

				// Fifth kind: like the fourth, with 25 contact damage, 20 per hit (five hits to
				// kill) and 25 points.
				evilsfive = evilfiveLL.iterator();
				while (evilsfive.hasNext()) {

					_evilfive = evilsfive.next();
					if (_evilfive.getX() <= _evilfive.getHeight())
						;

					if (_evilfive.collidesWith(player)) {

						if (!isLevelFail) {

							hitefive = false;
							healthcount -= 25;
							removeSprite(_evilfive, evilsfive);
							createPlayerBloodExplosion(player.getX(),
									player.getY(), player.getParent());

							isEvilFiveSpawned = false;
							evilFiveHealthCount = 100;
						}

						hb.setProgress(healthcount);

						if (healthcount <= 0) {

							isLevelFail = true;

							if (!isLevelFailCreated && !isLevelPassCreated) {

								levelfail.display(currLevel, GameScene.this,
										camera, score);
								isLevelFailCreated = true;
								player.setIgnoreUpdate(true);
							}

							analogOnScreenControl.setVisible(false);

							engine.unregisterUpdateHandler(eviloneTimerHandler);
							engine.unregisterUpdateHandler(eviltwoTimerHandler);
							engine.unregisterUpdateHandler(evilthreeTimerHandler);
							engine.unregisterUpdateHandler(evilfourTimerHandler);
							engine.unregisterUpdateHandler(evilfiveTimerHandler);
							engine.unregisterUpdateHandler(beamperkTimerHandler);
							engine.unregisterUpdateHandler(healthperkTimerHandler);
							engine.unregisterUpdateHandler(bombperkTimerHandler);
						}

						break;

					} else if (_evilfive.collidesWith(beamlineleft)
							|| _evilfive.collidesWith(beamlineright)
							|| _evilfive.collidesWith(bombexplosion)
							) {

						hitefive = true;

					} else {

						Iterator<Sprite> projectiles = projectileLL.iterator();

						while (projectiles.hasNext()) {

							Sprite _projectile = projectiles.next();

							if (_projectile.getX() >= camera.getWidth()
									|| _projectile.getY() >= camera.getHeight()
											+ _projectile.getHeight()
									|| _projectile.getY() <= -_projectile
											.getHeight()) {

								removeStaticSprite(_projectile, projectiles);
								continue;
							}

							if (_evilfive.collidesWith(_projectile)) {

								removeStaticSprite(_projectile, projectiles);
								hitefive = true;
								break;
							}
						}
					}

					// hit detection with projectile
					if (hitefive == true) {
						
						resourcesManager.hitbody.play();

						hitefive = false;
						createBloodExplosion(_evilfive.getX(),
								_evilfive.getY(), _evilfive.getParent());
						evilFiveHealthCount -= 20;
						evilFiveHealth.setProgress(evilFiveHealthCount);

						if (evilFiveHealthCount <= 0) {

							evilFiveHealthCount = 100;

							isEvilFiveSpawned = false;
							addToKillScore(1);
							addToScore(25);
							progresscount += progressPerKill;
							pb.setProgress(progresscount);
							removeSprite(_evilfive, evilsfive);

							if (progresscount >= 100 && !isLevelFail) {

								isLevelComplete = true;

								if (!isLevelPassCreated && !isLevelFail) {

									levelcomplete.display(GameScene.this,
											camera, currLevel, killscore,
											healthcount, score);
									isLevelPassCreated = true;
									
									player.setIgnoreUpdate(true);

									try {

										removeSprite(_evilthree, evilsthree);
										removeSprite(_evilfour, evilsfour);
										removeSprite(_eviltwo, evilstwo);
										removeSprite(_target, targets);

									} catch (Exception e) {
									}
								}

								analogOnScreenControl.setVisible(false);

								engine.unregisterUpdateHandler(eviloneTimerHandler);
								engine.unregisterUpdateHandler(eviltwoTimerHandler);
								engine.unregisterUpdateHandler(evilthreeTimerHandler);
								engine.unregisterUpdateHandler(evilfourTimerHandler);
								engine.unregisterUpdateHandler(evilfiveTimerHandler);
								engine.unregisterUpdateHandler(beamperkTimerHandler);
								engine.unregisterUpdateHandler(healthperkTimerHandler);
								engine.unregisterUpdateHandler(bombperkTimerHandler);

								SaveManager.getInstance().setNextLevel(
										currLevel + 1);

								SaveManager.getInstance().setHighscore(
										highscore + score);

								SaveManager.getInstance().setTotalKilled(
										killed + killscore);

								SaveManager.getInstance().setNextXP(xp + 2);

							}
						}
					}
				}

				// New enemies and shots join the live lists only here, after every walk, so their
				// first checks happen on the next frame.
				targetLL.addAll(TargetsToBeAdded);
				TargetsToBeAdded.clear();

				eviltwoLL.addAll(EvilstwoToBeAdded);
				EvilstwoToBeAdded.clear();

				evilthreeLL.addAll(EvilsthreeToBeAdded);
				EvilsthreeToBeAdded.clear();

				evilfourLL.addAll(EvilsfourToBeAdded);
				EvilsfourToBeAdded.clear();

				evilfiveLL.addAll(EvilsfiveToBeAdded);
				EvilsfiveToBeAdded.clear();

				projectileLL.addAll(projectilesToBeAdded);
				projectilesToBeAdded.clear();
			}
		};

		registerUpdateHandler(detect);
	}

	/**
	 * Called from createScene only when audio is on and the track is idle; it sets looping and
	 * half volume each time.
	 */
	public void playMusic() {
		
		resourcesManager.gameplaymusic.play();
		resourcesManager.gameplaymusic.resume();
		resourcesManager.gameplaymusic.setLooping(true);
		resourcesManager.gameplaymusic.setVolume(0.5f);

	}

	/**
	 * The list removal happens now, through the iterator, while the detach is queued with
	 * runOnUpdateThread for a later update. The iterator must be the one that last returned
	 * _sprite; calling this twice for the same element makes Iterator.remove throw
	 * IllegalStateException.
	 */
	public void removeSprite(final Sprite _sprite, Iterator<AnimatedSprite> it) {
		engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				detachChild(_sprite);
			}
		});

		it.remove();
	}

	/**
	 * Same as removeSprite, for projectile lists, whose iterators are typed to Sprite.
	 */
	public void removeStaticSprite(final Sprite _sprite, Iterator<Sprite> it) {
		engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				detachChild(_sprite);
			}
		});

		it.remove();
	}

	/**
	 * Queues a detach only; used for perks, the fake bomb and beam lines, which sit in no list.
	 */
	public void removeSingleSprite(final Sprite _sprite) {
		engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				detachChild(_sprite);
			}
		});
	}

	public void removeAnimatedSprite(final AnimatedSprite _sprite) {
		engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				detachChild(_sprite);
			}
		});
	}

	/**
	 * Back does nothing during play; it only leaves the scene after a pass or a failure.
	 */
	@Override
	public void onBackKeyPressed() {

		if (isLevelComplete) {

			try {

				resourcesManager.activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {

						// Submits only when signed in, with the same highscore + score sum the
						// pass path saved.
						if (resourcesManager.activity.getGameHelper().isSignedIn())
							Games.Leaderboards.submitScore(resourcesManager.activity
									.getGameHelper().getApiClient(), activity
									.getString(R.string.leaderboard_highscore),
									highscore + score);

					}

				});

			} catch (Exception e) {
				e.printStackTrace();
			}

			resourcesManager.gameplaymusic.stop();
			disposeScene();
			SceneManager.getInstance().subMenuSceneCallback();
		}

		if (isLevelFail) {

			resourcesManager.gameplaymusic.stop();
			disposeScene();
			SceneManager.getInstance().subMenuSceneCallback();
		}
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_GAME;
	}

	/**
	 * Only detaches the HUD from the camera; timers and sprites are not touched here, so callers
	 * stop the music themselves.
	 */
	@Override
	public void disposeScene() {
		camera.setHUD(null);
	}

	private void createBackground() {

		// Full-screen background at the origin, drawn with dithering enabled.
		attachChild(new Sprite(0, 0, resourcesManager.game_background_region,
				vbom) {
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				pGLState.enableDither();
			}
		});
	}

	private void createHUD() {
		gameHUD = new HUD();

		// HUD coordinates are camera pixels, so these stay fixed on screen. Texts are created with
		// a long sample string because an AndEngine Text holds at most as many characters as its
		// initial text, then set to the real starting value; "Killed: " plus up to 10 digits fits.
		scorehud = new Sprite(310, 440, resourcesManager.scorehud_region, vbom);

		killscoreText = new Text(30, 10, resourcesManager.scorefont,
				"Killed: 0123456789", new TextOptions(HorizontalAlign.LEFT),
				vbom);

		killscoreText.setText("Killed: 0");
		scorehud.attachChild(killscoreText);
		gameHUD.attachChild(scorehud);

		camera.setHUD(gameHUD);
	}

	private void createScore() {
		scoreBack = new Sprite(620, 440, resourcesManager.scoreback_region,
				vbom);
		scoreText = new Text(30, 15, resourcesManager.scorefont,
				"Score: 0123456789", new TextOptions(HorizontalAlign.LEFT),
				vbom);
		scoreText.setText("Score: 0");
		scoreBack.attachChild(scoreText);
		gameHUD.attachChild(scoreBack);
	}

	/**
	 * Updates the HUD text at once; the total is added to the saved highscore only on a pass.
	 */
	public void addToScore(int i) {
		score += i;
		scoreText.setText("Score: " + score);
	}

	private void createProgress() {

		progresshud = new Sprite(310, 0, resourcesManager.progresshud_region,
				vbom);
		// The bar is drawn on progresshud and starts at progresscount, which is 0.
		pb = new Progressbar(progresshud, 40, 28, 100, 5);
		pb.setBackColor(0, 0, 0, 0);
		pb.setFrameColor(0, 0, 0, .2f);
		pb.setProgressColor(0, 1, 0, 1);
		pb.setProgress(progresscount);

		gameHUD.attachChild(progresshud);
		// count data from 0 - 100
	}

	private void createHealth() {

		healthhud = new Sprite(0, 0, resourcesManager.healthhud_region, vbom);
		// The bar lives on healthhud and starts full at 100.
		hb = new Progressbar(healthhud, 37, 20, 100, 5);
		hb.setBackColor(0, 0, 0, 0);
		hb.setFrameColor(0, 0, 0, .2f);
		hb.setProgressColor(0, 1, 0, 1);
		hb.setProgress(100);

		gameHUD.attachChild(healthhud);
		// current health - counts from 100
	}

	/**
	 * Called by addEvilFour after evilfour is attached, so the bar is built on the new sprite;
	 * each spawn replaces evilFourHealth, and the update handler sets whichever bar is current.
	 */
	private void createEvilFourHealth() {

		evilFourHealth = new Progressbar(evilfour, 0, -5, 50, 5);
		evilFourHealth.setBackColor(0, 0, 0, 0);
		evilFourHealth.setFrameColor(0, 0, 0, .2f);
		evilFourHealth.setProgressColor(0, 1, 0, 1);
		evilFourHealth.setProgress(100);

	}

	private void createEvilFiveHealth() {

		evilFiveHealth = new Progressbar(evilfive, 0, -5, 50, 5);
		evilFiveHealth.setBackColor(0, 0, 0, 0);
		evilFiveHealth.setFrameColor(0, 0, 0, .2f);
		evilFiveHealth.setProgressColor(0, 1, 0, 1);
		evilFiveHealth.setProgress(100);
	}

	/**
	 * Kill count for this level; added to the stored total only on a pass.
	 */
	private void addToKillScore(int i) {
		killscore += i;
		killscoreText.setText("Killed: " + killscore);
	}

	private void createPhysics() {

		// 60 fixed steps per second, zero gravity and sleeping disabled, so bodies move only by
		// velocities set from the joystick or createEvilOne. It is registered on the scene, so
		// pausing freezes the physics too.
		physicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0, 0), false);
		registerUpdateHandler(physicsWorld);
	}

	/**
	 * Four static bodies with zero density, elasticity and friction, at the top, the bottom (y
	 * 480), the left and the right (x 800), enclose an 800 by 480 field; each wall sprite carries
	 * a two-letter tag as user data.
	 */
	private void createWalls() {
		final FixtureDef WALL_FIX = PhysicsFactory.createFixtureDef(0.0f, 0.0f,
				0.0f);
		Sprite upperHborder = new Sprite(0, 0, resourcesManager.hborder_region,
				vbom);
		PhysicsFactory.createBoxBody(physicsWorld, upperHborder,
				BodyDef.BodyType.StaticBody, WALL_FIX);
		attachChild(upperHborder);
		upperHborder.setCullingEnabled(true);
		upperHborder.setUserData("uh");

		Sprite lowerHborder = new Sprite(0, 480, resourcesManager.hborder_region,
				vbom);
		PhysicsFactory.createBoxBody(physicsWorld, lowerHborder,
				BodyDef.BodyType.StaticBody, WALL_FIX);
		attachChild(lowerHborder);
		lowerHborder.setCullingEnabled(true);
		lowerHborder.setUserData("lh");

		Sprite leftVborder = new Sprite(0, 0, resourcesManager.vborder_region,
				vbom);
		PhysicsFactory.createBoxBody(physicsWorld, leftVborder,
				BodyDef.BodyType.StaticBody, WALL_FIX);
		attachChild(leftVborder);
		leftVborder.setCullingEnabled(true);
		leftVborder.setUserData("lv");

		Sprite rightVborder = new Sprite(800, 0, resourcesManager.vborder_region,
				vbom);
		PhysicsFactory.createBoxBody(physicsWorld, rightVborder,
				BodyDef.BodyType.StaticBody, WALL_FIX);
		attachChild(rightVborder);
		rightVborder.setCullingEnabled(true);
		rightVborder.setUserData("rv");
	}

	/**
	 * Reads level/<levelID>.lvl from the assets. The root "level" element must carry integer width
	 * and height or the loader throws, and it returns the scene, so entities are attached to it.
	 */
	public void loadLevel(int levelID) {
		final LevelLoader levelLoader = new LevelLoader();
		levelLoader.setAssetBasePath("level/");
		levelLoader.registerEntityLoader("level",
				new IEntityLoader() {

					@Override
					public IEntity onLoadEntity(final String pEntityName,
							final Attributes pAttributes) {
						SAXUtils.getIntAttributeOrThrow(pAttributes, "width");
						SAXUtils.getIntAttributeOrThrow(pAttributes, "height");

						return GameScene.this;

					}
				});

		levelLoader.registerEntityLoader(TAG_ENTITY, new IEntityLoader() {

			@Override
			public IEntity onLoadEntity(final String pEntityName,
					final Attributes pAttributes) {

				final int x = SAXUtils.getIntAttributeOrThrow(pAttributes,
						TAG_ENTITY_ATTRIBUTE_X);
				final int y = SAXUtils.getIntAttributeOrThrow(pAttributes,
						TAG_ENTITY_ATTRIBUTE_Y);
				final String type = SAXUtils.getAttributeOrThrow(pAttributes,
						TAG_ENTITY_ATTRIBUTE_TYPE);

				// Only type "players" builds anything; every entity returned is levelObject, which
				// this branch sets.
				if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLAYERS)) {
					player = new Player(x, y, vbom, camera, physicsWorld) {

						@Override
						protected void preDraw(GLState pGLState, Camera pCamera) {
							super.preDraw(pGLState, pCamera);
							pGLState.enableDither();
						}

						@Override
						protected void onManagedUpdate(float pSecondsElapsed) {
							super.onManagedUpdate(pSecondsElapsed);
							player.setUserData("player");
						}

					};

					levelObject = player;

				}

				levelObject.setCullingEnabled(true);

				return levelObject;

			}
		});

		// A read failure is only logged, and the scene carries on.
		try {
			levelLoader.loadLevelFromAsset(activity.getAssets(),
					levelID + ".lvl");
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fires only if the selected gun's cooldown singleton reports valid; a gun value outside 1 to
	 * 6 fires with no cooldown at all.
	 */
	private void shootProjectile(final float pX, final float pY) {

		if (gun == 1 ? CoolDown.sharedCoolDown().checkValidity()
				: gun == 2 ? CoolDownTwo.sharedCoolDown().checkValidity()
						: gun == 3 ? CoolDownThree.sharedCoolDown()
								.checkValidity()
								: (gun == 4) ? CoolDownFour.sharedCoolDown()
										.checkValidity() : (gun == 5) ? CoolDownFive
										.sharedCoolDown().checkValidity()
										: (gun == 6) ? CoolDownSix
												.sharedCoolDown()
												.checkValidity()
												: true) {

			
			// Both branches give the same start, 30 right of and 20 below the player's corner; the
			// position is replaced after attaching with the player's centre.
			float projX = 0;
			float projY = 0;

			int realX = 0;
			final int offX = (int) (pX - player.getX());
			final int offY = (int) (pY - player.getY());

			if (offX < 0) {

				projX = player.getX() + 30;
				projY = player.getY() + 20;

			}

			else if (offX >= 0) {

				projX = player.getX() + 30;
				projY = player.getY() + 20;
			}

			projectile = new Sprite(projX, projY,
					resourcesManager.projectile_region.deepCopy(), vbom);

			attachChild(projectile);

			if (offX < 0) {

				// position of projectile on player
				projectile.setPosition(player.getX()
						+ (player.getWidth() - projectile.getWidth()) / 2,
						player.getY()
								+ (player.getHeight() - projectile.getHeight())
								/ 2);

			}

			else if (offX >= 0) {

				projectile.setPosition(player.getX()
						+ (player.getWidth() - projectile.getWidth()) / 2,
						player.getY()
								+ (player.getHeight() - projectile.getHeight())
								/ 2);
			}

			// Fades the shot in from transparent over 0.5 s.
			projectile.registerEntityModifier(new AlphaModifier(.5f, 0, 1));

			// The end x lies off the right or left side of the screen by half the shot's width,
			// picked by which side of the player the touch is on.
			if (offX < 0) {

				realX = (int) (-camera.getWidth() + (projectile.getWidth() / 2));

			}

			else if (offX >= 0) {

				realX = (int) (camera.getWidth() + (projectile.getWidth() / 2));

			}

			// Example with an 800-wide camera and a 10-wide projectile at (110,210), touched 200
			// right and 100 down: ratio 0.5, realX 805, realY 557, path about 776 px, duration
			// about 1.62 s. An offX of 0 makes the ratio infinite, or NaN when offY is also 0.
			final float ratio = offY / (float) offX;
			// The end y follows the slope of the touch direction out to realX.
			final int realY = (int) (((realX - projectile.getX()) * ratio) + projectile.getY());

			final int offRealX = (int) (realX - projectile.getX());
			final int offRealY = (int) (realY - projectile.getY());
			final float length = (float) Math
					.sqrt((offRealX * offRealX) + (offRealY * offRealY));
			// Fixed speed of 480 pixels per second, so the duration scales with path length.
			final float velocity = 480.0f;
			final float realMoveDuration = length / velocity;

			final MoveModifier mod = new MoveModifier(realMoveDuration,
					projectile.getX(), realX, projectile.getY(), realY);

			// The registered modifier is a copy of mod.
			final MoveModifier deepCopyMod = mod.deepCopy();

			projectile.registerEntityModifier(deepCopyMod);
			
			// Staged, not live: the update handler starts testing it against enemies on the next
			// frame.
			projectilesToBeAdded.add(projectile);
			
			// One sound per gun; other values play nothing.
			if (gun == 1) {
				
				resourcesManager.pistol.play();
				
			} else if (gun == 2) {
				
				resourcesManager.minigun.play();
				
			} else if (gun == 3) {
				
				resourcesManager.rifle.play();
			
			} else if (gun == 4) {
				
				resourcesManager.machine.play();

			} else if (gun == 5) {
				
				resourcesManager.insane.play();	
				
			} else if (gun == 6) {
				
				resourcesManager.killer.play();
			}
		}

	}

	/**
	 * Only drag events fire and aim; touch down and up alone return false. A continuous drag fires
	 * as often as the cooldown allows, and once the level has ended it keeps aiming but stops
	 * firing.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {

			final float touchX = pSceneTouchEvent.getX();
			final float touchY = pSceneTouchEvent.getY();

			if (!isLevelComplete && !isLevelFail)
				
				shootProjectile(touchX, touchY);
			
			// atan2 gives the angle in radians, and ×180/π converts it to degrees; with y growing
			// downward, a touch 100 right and 100 below the player's corner gives 45°.
			double PI = 3.14159265;
			float dx = touchX - player.getX();
			float dy = touchY - player.getY();

			double Radians = Math.atan2(dy, dx);
			double Angle = (Radians * 180) / PI;

			player.setRotation((float) Angle);
			if (projectile != null) {
				projectile.setRotation((float) Angle);
			}

			return true;

		}

		return false;
	}

	/**
	 * Spawns off the right edge by the region's width at a random height, then moves left to just
	 * past x = -width while drifting toward the y the player had at spawn. It requires the region
	 * height to be under half the camera height; otherwise nextInt gets a non-positive bound and
	 * throws.
	 */
	public void addTarget() {

		Random rand = new Random();

		float x = camera.getWidth() + resourcesManager.evilone_region.getWidth();

		float minY = resourcesManager.evilone_region.getHeight();
		int maxY = (int) (camera.getHeight() - resourcesManager.evilone_region
				.getHeight());
		
		int rangeY = (int) (maxY - minY);

		// With a 480-high camera and a 64-high region, y falls in [64, 416).
		float y = rand.nextInt(rangeY) + minY;

		target = new AnimatedSprite(x, y,
				resourcesManager.evilone_region.deepCopy(), vbom) {

			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				pGLState.enableDither();
			}

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {

				super.onManagedUpdate(pSecondsElapsed);

				// Re-aims every frame, so the sprite always faces the player's current position.
				double PI = 3.14159265;
				float dx = player.getX() - this.getX();
				float dy = player.getY() - this.getY();

				double Radians = Math.atan2(dy, dx);
				double Angle = (Radians * 180) / PI;

				this.setRotation((float) Angle);
			}

		};

		attachChild(target);
		target.setCullingEnabled(true);

		// Six frames of 200 ms, looping (1.2 s per cycle); the region must have at least six
		// tiles.
		final long[] PLAYER_ANIMATE = new long[] { 200, 200, 200, 200, 200,
				200 };
		target.animate(PLAYER_ANIMATE, 0, 5, true);

		int minDuration = 8;
		int maxDuration = 12;
		int rangeDuration = maxDuration - minDuration;
		// nextInt(4) + 8 gives a whole 8 to 11 seconds; 12 is never drawn.
		int actualDuration = rand.nextInt(rangeDuration) + minDuration;

		mod = new MoveXModifier(actualDuration, target.getX(), -target.getWidth());

		double PI = 3.14159265;
		float dx = player.getX() - target.getX();
		float dy = player.getY() - target.getY();

		double Radians = Math.atan2(dy, dx);
		double Angle = (Radians * 180) / PI;

		target.setRotation((float) Angle);

		target.registerEntityModifier(mod.deepCopy());
		// Both axes share the duration, so the path is a straight line to (-width, player y at
		// spawn).
		target.registerEntityModifier(new MoveYModifier(actualDuration,
				target.getY(), player.getY()));

		TargetsToBeAdded.add(target);

	}

	/**
	 * Every 2 s, four first-kind enemies at once with one sound, unless paused. Registered on the
	 * engine, so only isPaused and the unregister calls stop it.
	 */
	private void createSpriteSpawnTimeHandler() {

		float mEffectSpawnDelay = 2f;

		eviloneTimerHandler = new TimerHandler(mEffectSpawnDelay, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {

						final int minusCount = 4;
						
						if (!isPaused) {

							resourcesManager.eone.play();
							
							for (int i = minusCount; i > 0; i--) {
								
								addTarget();
							}
						}
					}
				});

		engine.registerUpdateHandler(eviloneTimerHandler);
	}

	/**
	 * Second kind enters from the left edge at a random height and crosses to x 900, past the
	 * right side of the 800-wide field, over 9 to 12 s.
	 */
	public void addEvilTwo() {

		Random rand = new Random();

		float x = 0;

		float minY = resourcesManager.eviltwo_region.getHeight();
		int maxY = (int) (camera.getHeight() - resourcesManager.eviltwo_region
				.getHeight());
		int rangeY = (int) (maxY - minY);

		float y = rand.nextInt(rangeY) + minY;

		eviltwo = new AnimatedSprite(x, y,
				resourcesManager.eviltwo_region.deepCopy(), vbom) {
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				pGLState.enableDither();
			}

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {

				super.onManagedUpdate(pSecondsElapsed);

				double PI = 3.14159265;

				float dx = player.getX() - this.getX();
				float dy = player.getY() - this.getY();

				double Radians = Math.atan2(dy, dx);
				double Angle = (Radians * 180) / PI;

				this.setRotation((float) Angle);

			}
		};
		
		attachChild(eviltwo);
		eviltwo.setCullingEnabled(true);

		final long[] PLAYER_ANIMATE = new long[] { 300, 300, 300, 300, 300,
				300 };
		eviltwo.animate(PLAYER_ANIMATE, 0, 5, true);

		int minDuration = 9;
		int maxDuration = 13;
		int rangeDuration = maxDuration - minDuration;
		int actualDuration = rand.nextInt(rangeDuration) + minDuration;

		modetwo = new MoveXModifier(actualDuration, eviltwo.getX(), 900);

		double PI = 3.14159265;
		float dx = player.getX() - eviltwo.getX();
		float dy = player.getY() - eviltwo.getY();

		double Radians = Math.atan2(dy, dx);
		double Angle = (Radians * 180) / PI;

		eviltwo.setRotation((float) Angle);

		eviltwo.registerEntityModifier(modetwo.deepCopy());
		eviltwo.registerEntityModifier(new MoveYModifier(actualDuration, eviltwo
				.getY(), player.getY()));

		EvilstwoToBeAdded.add(eviltwo);
	}
	
	/**
	 * Every 3 s: one second-kind enemy, or four at once above level 10.
	 */
	private void createEvilTwoSpawnTimeHandler() {

		float mEffectSpawnDelay = 3;

		eviltwoTimerHandler = new TimerHandler(mEffectSpawnDelay, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {

						final int minusCount = 4;

						if (!isPaused) {
							
							resourcesManager.etwo.play();
							
							if (currLevel > 10) {

								for (int i = minusCount; i > 0; i--) {

									addEvilTwo(); 
								}

							} else {

								addEvilTwo();
							}
						}
					}
				});

		engine.registerUpdateHandler(eviltwoTimerHandler);
	}

	/**
	 * Third kind drops from the top at a random x in 0 to 799, heading to the player's x at spawn
	 * and to y 600, below the field, over 6 or 7 s (nextInt(2) + 6).
	 */
	public void addEvilThree() {

		Random rand = new Random();

		float x = 0;
		float y = 0;

		int minX = 0;
		int maxX = 800;

		int rangeX = (int) (maxX - minX);

		x = rand.nextInt(rangeX) + minX;

		evilthree = new AnimatedSprite(x, y,
				resourcesManager.evilthree_region.deepCopy(), vbom) {

					@Override
					protected void preDraw(GLState pGLState, Camera pCamera) {
						super.preDraw(pGLState, pCamera);
						pGLState.enableDither();
					}

					@Override
					protected void onManagedUpdate(float pSecondsElapsed) {

						super.onManagedUpdate(pSecondsElapsed);

						double PI = 3.14159265;

						float dx = player.getX() - this.getX();
						float dy = player.getY() - this.getY();

						double Radians = Math.atan2(dy, dx);
						double Angle = (Radians * 180) / PI;

						this.setRotation((float) Angle);

					};
				};
		attachChild(evilthree);
		evilthree.setCullingEnabled(true);

		final long[] PLAYER_ANIMATE = new long[] { 300, 300, 300, 300, 300,
				300 };
		evilthree.animate(PLAYER_ANIMATE, 0, 5, true);

		int minDuration = 6;
		int maxDuration = 8;
		int rangeDuration = maxDuration - minDuration;
		int actualDuration = rand.nextInt(rangeDuration) + minDuration;

		modethree = new MoveXModifier(actualDuration, evilthree.getX(),
				player.getX());

		double PI = 3.14159265;
		float dx = player.getX() - evilthree.getX();
		float dy = player.getY() - evilthree.getY();

		double Radians = Math.atan2(dy, dx);
		double Angle = (Radians * 180) / PI;

		evilthree.setRotation((float) Angle);

		evilthree.registerEntityModifier(modethree.deepCopy());
		evilthree.registerEntityModifier(new MoveYModifier(actualDuration,
				evilthree.getY(), 600));

		EvilsthreeToBeAdded.add(evilthree);

	}

	/**
	 * Every 3 s: one third-kind enemy, or five at once above level 20.
	 */
	private void createEvilThreeSpawnTimeHandler() {

		float mEffectSpawnDelay = 3;

		evilthreeTimerHandler = new TimerHandler(mEffectSpawnDelay, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {

						final int minusCount = 5;

						if (!isPaused) {

							resourcesManager.ethree.play();
							
							if (currLevel > 20) {

								for (int i = minusCount; i > 0; i--) {

									addEvilThree(); 
								}

							} else {

								addEvilThree();
							}
						}
					}
				});

		engine.registerUpdateHandler(evilthreeTimerHandler);
	}

	/**
	 * Fourth kind starts at y 900, below the field, at a random x, with a health bar of its own.
	 */
	public void addEvilFour() {

		Random rand = new Random();

		float x = 0;
		float y = 900;

		int minX = 0;
		int maxX = 800;

		int rangeX = (int) (maxX - minX);

		x = rand.nextInt(rangeX) + minX;

		evilfour = new AnimatedSprite(x, y,
				resourcesManager.evilfour_region.deepCopy(), vbom) {

					@Override
					protected void preDraw(GLState pGLState, Camera pCamera) {
						super.preDraw(pGLState, pCamera);
						pGLState.enableDither();
					}

					@Override
					protected void onManagedUpdate(float pSecondsElapsed) {

						super.onManagedUpdate(pSecondsElapsed);

						// Each update registers another 6 s MoveModifier whose start and end are
						// both the player's current spot, so each one, while running, sets the
						// position to where the player was when it was registered. Rotation uses
						// the evilfour field, which is this sprite because only one is alive at a
						// time.
						registerEntityModifier(new MoveModifier(6,
								player.getX(), player.getX(), player.getY(),
								player.getY()));

						double PI = 3.14159265;
						float dx = player.getX() - evilfour.getX();
						float dy = player.getY() - evilfour.getY();

						double Radians = Math.atan2(dy, dx);
						double Angle = (Radians * 180) / PI;

						evilfour.setRotation((float) Angle);

					}
				};

		attachChild(evilfour);

		// healthbar of spawned enemy
		createEvilFourHealth();

		evilfour.setCullingEnabled(true);

		final long[] PLAYER_ANIMATE = new long[] { 300, 300, 300, 300, 300,
				300 };
		evilfour.animate(PLAYER_ANIMATE, 0, 5, true);

		int minDuration = 6;
		int maxDuration = 8;
		int rangeDuration = maxDuration - minDuration;
		int actualDuration = rand.nextInt(rangeDuration) + minDuration;

		modefour = new MoveXModifier(actualDuration, evilfour.getX(),
				player.getX());

		double PI = 3.14159265;
		float dx = player.getX() - evilfour.getX();
		float dy = player.getY() - evilfour.getY();

		double Radians = Math.atan2(dy, dx);
		double Angle = (Radians * 180) / PI;

		evilfour.setRotation((float) Angle);

		evilfour.registerEntityModifier(modefour.deepCopy());
		evilfour.registerEntityModifier(new MoveYModifier(actualDuration,
				evilfour.getY(), player.getY()));

		EvilsfourToBeAdded.add(evilfour);

	}

	/**
	 * Every 2 s, but adds one only when none is alive; a kill or a contact clears
	 * isEvilFourSpawned.
	 */
	private void createEvilFourSpawnTimeHandler() {

		float mEffectSpawnDelay = 2f;

		evilfourTimerHandler = new TimerHandler(mEffectSpawnDelay, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {

						// prevent enemy to spawn again and again
						if (!isPaused) {

							if (!isEvilFourSpawned) {

								resourcesManager.efour.play();
								
								addEvilFour();

								isEvilFourSpawned = true;
							}
						}

					}
 
				});

		engine.registerUpdateHandler(evilfourTimerHandler);
	}

	/**
	 * Fifth kind: like the fourth but from the top edge, with a 5 s follow modifier and its own
	 * health bar.
	 */
	public void addEvilFive() {

		Random rand = new Random();

		float x = 0;
		float y = 0;

		int minX = 0;
		int maxX = 800;

		int rangeX = (int) (maxX - minX);

		x = rand.nextInt(rangeX) + minX;

		evilfive = new AnimatedSprite(x, y,
				resourcesManager.evilfive_region.deepCopy(), vbom) {

					@Override
					protected void preDraw(GLState pGLState, Camera pCamera) {
						super.preDraw(pGLState, pCamera);
						pGLState.enableDither();
					}

					@Override
					protected void onManagedUpdate(float pSecondsElapsed) {

						super.onManagedUpdate(pSecondsElapsed);

						registerEntityModifier(new MoveModifier(5,
								player.getX(), player.getX(), player.getY(),
								player.getY()));

						double PI = 3.14159265;
						float dx = player.getX() - evilfive.getX();
						float dy = player.getY() - evilfive.getY();

						double Radians = Math.atan2(dy, dx);
						double Angle = (Radians * 180) / PI;

						evilfive.setRotation((float) Angle);

					}
				};

		attachChild(evilfive);

		// healthbar of spawned enemy
		createEvilFiveHealth();

		evilfive.setCullingEnabled(true);

		final long[] PLAYER_ANIMATE = new long[] { 300, 300, 300, 300, 300,
				300 };
		evilfive.animate(PLAYER_ANIMATE, 0, 5, true);

		int minDuration = 6;
		int maxDuration = 8;
		int rangeDuration = maxDuration - minDuration;
		int actualDuration = rand.nextInt(rangeDuration) + minDuration;

		modefive = new MoveXModifier(actualDuration, evilfive.getX(),
				player.getX());

		double PI = 3.14159265;
		float dx = player.getX() - evilfive.getX();
		float dy = player.getY() - evilfive.getY();

		double Radians = Math.atan2(dy, dx);
		double Angle = (Radians * 180) / PI;

		evilfive.setRotation((float) Angle);

		evilfive.registerEntityModifier(modefive.deepCopy());
		evilfive.registerEntityModifier(new MoveYModifier(actualDuration,
				evilfive.getY(), player.getY()));

		EvilsfiveToBeAdded.add(evilfive);
	}

	/**
	 * Every 2 s while none is alive; it reuses the first kind's spawn sound.
	 */
	private void createEvilFiveSpawnTimeHandler() {

		float mEffectSpawnDelay = 2f;

		evilfiveTimerHandler = new TimerHandler(mEffectSpawnDelay, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						if (!isPaused) {
							// prevent enemy to spawn again and again
							if (!isEvilFiveSpawned) {

								resourcesManager.eone.play();
								
								addEvilFive();

								isEvilFiveSpawned = true;
							}
						}

					}
				});

		engine.registerUpdateHandler(evilfiveTimerHandler);
	}

	/**
	 * Physics-driven chaser: a dynamic circle body whose velocity is aimed at the player when
	 * created and again on every update while isPlayerMoved is true. Positions are divided by 32
	 * to turn pixels into physics metres.
	 */
	public void createEvilOne() {

		Random rand = new Random();

		float x = 700;

		float minY = resourcesManager.evilone_region.getHeight();
		int maxY = (int) (camera.getHeight() - resourcesManager.evilone_region
				.getHeight());
		int rangeY = (int) (maxY - minY);

		float y = rand.nextInt(rangeY) + minY;

		evilone = new Sprite(x, y, resourcesManager.evilone_region, vbom) {
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				pGLState.enableDither();
			}

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);

				if (isPlayerMoved) {

					final float touchX = player.getX() / 32;
					final float touchY = player.getY() / 32;

					final float diffX = touchX - evilbody.getPosition().x;
					final float diffY = touchY - evilbody.getPosition().y;

					// The axis with the larger gap gets magnitude 1 and the other its proportional
					// share, keeping the signs. Example: gaps of 4 and 2 metres give ratios 1 and
					// 0.5, so the velocity is (3.125, 1.5625) m/s, which is 100 pixels per second
					// on the main axis.
					final float ratioX = diffX / (Math.abs(diffX))
							* Math.min(1, (Math.abs(diffX / diffY)));
					final float ratioY = diffY / (Math.abs(diffY))
							* Math.min(1, (Math.abs(diffY / diffX)));

					evilbody.setLinearVelocity(new Vector2(100 * ratioX / 32,
							100 * ratioY / 32));

					double PI = 3.14159265;
					float dx = player.getX() - evilone.getX();
					float dy = player.getY() - evilone.getY();

					double Radians = Math.atan2(dy, dx);
					double Angle = (Radians * 180) / PI;

					evilone.setRotation((float) Angle);

				}
			}

		};

		final FixtureDef PLAYER_FIX = PhysicsFactory.createFixtureDef(100.0f,
				0.3f, 0.0f);
		evilbody = PhysicsFactory.createCircleBody(physicsWorld, evilone,
				BodyDef.BodyType.DynamicBody, PLAYER_FIX);
		// The connector copies position only, not rotation, so the setRotation calls keep the
		// sprite facing the player.
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(evilone,
				evilbody, true, false));
		attachChild(evilone);

		final float touchX = player.getX() / 32;
		final float touchY = player.getY() / 32;

		final float diffX = touchX - evilbody.getPosition().x;
		final float diffY = touchY - evilbody.getPosition().y;

		final float ratioX = diffX / (Math.abs(diffX))
				* Math.min(1, (Math.abs(diffX / diffY)));
		final float ratioY = diffY / (Math.abs(diffY))
				* Math.min(1, (Math.abs(diffY / diffX)));

		evilbody.setLinearVelocity(new Vector2(100 * ratioX / 32, 100 * ratioY
				/ 32));

		double PI = 3.14159265;
		float dx = player.getX() - evilone.getX();
		float dy = player.getY() - evilone.getY();

		double Radians = Math.atan2(dy, dx);
		double Angle = (Radians * 180) / PI;

		evilone.setRotation((float) Angle);
	}

	public void createPlayer() {
	}

	/**
	 * Joystick in the bottom-left corner, reporting every 0.1 s, with 200 ms as the click limit.
	 * It is attached as the scene's child scene, so pausing replaces it, and both resume paths
	 * call this again to build a fresh one.
	 */
	private void initOnScreenControls() {

		this.analogOnScreenControl = new AnalogOnScreenControl(0,
				480
						- this.resourcesManager.mOnScreenControlBaseTextureRegion
								.getHeight(), this.camera,
				this.resourcesManager.mOnScreenControlBaseTextureRegion,
				this.resourcesManager.mOnScreenControlKnobTextureRegion, 0.1f,
				200, this.vbom, new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
					@Override
					public void onControlChange(
							final BaseOnScreenControl pBaseOnScreenControl,
							final float pValueX, final float pValueY) {

						// Stick values run from -1 to 1, so the player moves at up to 6 metres per
						// second per axis; the pooled vector is recycled after the body has taken
						// its values.
						final Vector2 velocity = Vector2Pool.obtain(
								pValueX * 6, pValueY * 6);

						player.body.setLinearVelocity(velocity);

						Vector2Pool.recycle(velocity);

						// With the stick centred, the player is set to its running state and
						// isPlayerMoved turns true.
						if (pValueX == 0 && pValueY == 0) {
							
							player.setRunning();
							isPlayerMoved = true;

						} else {
							isPlayerMoved = false;
						}
					}

					@Override
					public void onControlClick(
							final AnalogOnScreenControl pAnalogOnScreenControl) {
						/* Nothing. */
					}
				});
		// This blend lets the 0.5 alpha take effect.
		this.analogOnScreenControl.getControlBase().setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.analogOnScreenControl.getControlBase().setAlpha(0.5f);
		this.analogOnScreenControl.refreshControlKnobPosition();
		this.setChildScene(this.analogOnScreenControl);

	}

	/**
	 * Blood effect on a killed enemy: an emitter at the kill spot, a rate of 500 per second capped
	 * at one particle, and a four-frame, 100 ms blood animation played once with no velocity. A
	 * one-shot 8 s timer on target detaches the system and unregisters itself.
	 */
	private void createBloodExplosion(final float posX, final float posY,
			final IEntity target) {

		final int mNumPart = 1;
		final int mTimePart = 8;

		final PointParticleEmitter particleEmitter = new PointParticleEmitter(
				posX, posY);

		final IEntityFactory recFact = new IEntityFactory() {

			@Override
			public IEntity create(float pX, float pY) {

				final AnimatedSprite blood = new AnimatedSprite(posX, posY,
						resourcesManager.blood_region, vbom) {

					@Override
					protected void preDraw(GLState pGLState, Camera pCamera) {
						super.preDraw(pGLState, pCamera);
						pGLState.enableDither();
					}

				};

				final long[] PLAYER_ANIMATE = new long[] { 100, 100, 100, 100,
						 };
				blood.animate(PLAYER_ANIMATE, 0, 3, false);

				return blood;
			}
		};

		final ParticleSystem particleSystem = new ParticleSystem(recFact,
				particleEmitter, 500, 500, mNumPart);

		particleSystem
				.addParticleInitializer(new VelocityParticleInitializer(0, 0, 0,
						0));

		target.attachChild(particleSystem);

		target.registerUpdateHandler(new TimerHandler(mTimePart,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {

						particleSystem.detachSelf();
						target.sortChildren();
						target.unregisterUpdateHandler(pTimerHandler);

					}
				}));
	}

	private void createPlayerBloodExplosion(final float posX, final float posY,
			final IEntity target) {

		// Player hit effect: up to four particles with speeds between 0 and 50 on each axis,
		// fading from opaque to clear over the first 1.2 s (0.6 × 2); the system is detached at 2
		// s.
		final int mNumPart = 4;
		final int mTimePart = 2;

		final PointParticleEmitter particleEmitter = new PointParticleEmitter(
				posX, posY);

		final IEntityFactory recFact = new IEntityFactory() {

			@Override
			public IEntity create(float pX, float pY) {

				final AnimatedSprite blood = new AnimatedSprite(posX, posY,
						resourcesManager.blood_region, vbom) {

					@Override
					protected void preDraw(GLState pGLState, Camera pCamera) {
						super.preDraw(pGLState, pCamera);
						pGLState.enableDither();
					}

				};

				final long[] PLAYER_ANIMATE = new long[] { 100, 100, 100, 100, };
				blood.animate(PLAYER_ANIMATE, 0, 3, false);

				return blood;
			}
		};

		final ParticleSystem particleSystem = new ParticleSystem(recFact,
				particleEmitter, 500, 500, mNumPart);

		particleSystem
				.addParticleInitializer(new VelocityParticleInitializer(50, 0,
						50, 0));

		particleSystem.addParticleModifier(new AlphaParticleModifier(0,
				0.6f * mTimePart, 1, 0));

		target.attachChild(particleSystem);

		target.registerUpdateHandler(new TimerHandler(mTimePart,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {

						particleSystem.detachSelf();
						target.sortChildren();
						target.unregisterUpdateHandler(pTimerHandler);

					}
				}));
	}

	// ===========================================================
	// PAUSE FUNCTIONS
	// ===========================================================

	public void setPause() {

		// Pause overlay with resume and end-game buttons and no background, so the frozen game
		// stays visible. The corner pause button toggles the state on touch up and grows to 1.2×
		// on touch down.
		mPauseScene = new CameraScene(camera);
		final Sprite resumeSprite = createPauseSprite(300, 200,
				resourcesManager.resumeTextureRegion);
		final Sprite endgameSprite = createEndGameSprite(300, 280,
				resourcesManager.endgameTextureRegion);
		mPauseScene.registerTouchArea(resumeSprite);
		mPauseScene.registerTouchArea(endgameSprite);

		mPauseScene.attachChild(resumeSprite);
		mPauseScene.attachChild(endgameSprite);
		mPauseScene.setBackgroundEnabled(false);

		pauseButton = new Sprite(750, 0,
				resourcesManager.mPausedTextureRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {

					pauseButton.registerEntityModifier(new ScaleModifier(0.2f,
							1, 1.2f));

				} else if (pSceneTouchEvent.isActionUp()) {

					pauseButton
							.registerEntityModifier(new ScaleModifier(0.2f, 1, 1));

					// Pausing sets the current scene to ignore updates, freezing the update
					// handler, the physics and the sprites, and shows the overlay with modal
					// update and touch.
					if (isPaused) {

						isPaused = false;
						clearChildScene();
						initOnScreenControls();

						SceneManager.getInstance().getCurrentScene()
								.setIgnoreUpdate(false);

					} else {

						isPaused = true;
						SceneManager.getInstance().getCurrentScene()
								.setIgnoreUpdate(true);
						setChildScene(mPauseScene, false, true, true);
						resourcesManager.gameplaymusic.pause();
						
						Log.d("paused", "done");
					}

				}

				return true;
			}
		};

		attachChild(pauseButton);
		registerTouchArea(pauseButton);

	}

	/**
	 * Pauses the same way as the pause button, but without the music step.
	 */
	@Override
	public void onIncomingEvents() {
		isPaused = true;
		SceneManager.getInstance().getCurrentScene().setIgnoreUpdate(true);
		setChildScene(mPauseScene, false, true, true);
		Log.d("paused", "done");
	}

	/**
	 * Resume button: on touch down while paused, it clears the overlay, rebuilds the joystick,
	 * resumes the music and lets the scene update again; pressed while not paused, it pauses
	 * instead.
	 */
	private Sprite createPauseSprite(float pX, float pY,
			ITextureRegion button) {

		final Sprite pauseButton = new Sprite(pX, pY, button, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				final int action = pSceneTouchEvent.getAction();
				switch (action) {
				case TouchEvent.ACTION_DOWN:
					if (isPaused) {

						isPaused = false;
						clearChildScene();
						initOnScreenControls();
						resourcesManager.gameplaymusic.resume();

						SceneManager.getInstance().getCurrentScene()
								.setIgnoreUpdate(false);

					} else {
						isPaused = true;
						SceneManager.getInstance().getCurrentScene()
								.setIgnoreUpdate(true);
						setChildScene(mPauseScene, false, true, true);
						Log.d("paused", "done");
					}

				case TouchEvent.ACTION_UP:
					break;
				}
				return true;
			}
		};

		return pauseButton;
	}

	private Sprite createEndGameSprite(float pX, float pY,
			ITextureRegion button) {

		final Sprite endButton = new Sprite(pX, pY, button, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				final int action = pSceneTouchEvent.getAction();
				switch (action) {
				case TouchEvent.ACTION_DOWN:

					// Leaves the game: stops the music and the engine's spawn and perk timers, returns
					// to the sub-menu and drops the HUD.
					resourcesManager.gameplaymusic.stop();
					engine.unregisterUpdateHandler(eviloneTimerHandler);
					engine.unregisterUpdateHandler(eviltwoTimerHandler);
					engine.unregisterUpdateHandler(evilthreeTimerHandler);
					engine.unregisterUpdateHandler(evilfourTimerHandler);
					engine.unregisterUpdateHandler(evilfiveTimerHandler);
					engine.unregisterUpdateHandler(beamperkTimerHandler);
					engine.unregisterUpdateHandler(healthperkTimerHandler);
					engine.unregisterUpdateHandler(bombperkTimerHandler);
					SceneManager.getInstance().subMenuSceneCallback();
					disposeScene();

				case TouchEvent.ACTION_UP:

					break;
				}
				return true;
			}
		};

		return endButton;
	}

	// ===========================================================
	// PERK FUNCTIONS
	// ===========================================================
	public void createHealthPerk() {

		// Random x in 0 to 749, and y between the region height and the camera height minus it.
		Random rand = new Random();

		float x = 750;
		x = rand.nextInt((int) x);

		float y = resourcesManager.healthperk_region.getHeight();
		float maxY = (int) (camera.getHeight() - resourcesManager.healthperk_region
				.getHeight());
		float rangeY = maxY - y;

		y = rand.nextInt((int) rangeY) + y;

		healthperk = new Sprite(x, y, resourcesManager.healthperk_region, vbom) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {

				super.onManagedUpdate(pSecondsElapsed);

				// hcount is the missing health, so adding it restores exactly 100; at 40 health,
				// for example, the pickup adds 60.
				int hcount = 100 - healthcount;

				if (player.collidesWith(this)) {

					removeSingleSprite(this);
					this.setIgnoreUpdate(true);

					healthcount = healthcount + hcount;

					hb.setProgress(healthcount);

					isHealthPerkCreated = false;

				}
			}

		};

		attachChild(healthperk);
		// Pulses between 0.7× and 1.2× scale over 2 s, repeating.
		healthperk.registerEntityModifier(new LoopEntityModifier(
				new ScaleModifier(2, 0.7f, 1.2f)));

	}

	/**
	 * Every 6 s, only while no health perk is on screen.
	 */
	private void createHealthPerkSpawnTimeHandler() {

		float mEffectSpawnDelay = 6f;

		healthperkTimerHandler = new TimerHandler(mEffectSpawnDelay, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {

						if (!isPaused) {

							if (!isHealthPerkCreated) {

								createHealthPerk();

								isHealthPerkCreated = true;
							}
						}
					}
				});
		engine.registerUpdateHandler(healthperkTimerHandler);
	}

	/**
	 * Placed using the health perk's size as bounds; on pickup it launches a beam-line pair from
	 * its own x.
	 */
	public void createBeamPerk() {

		Random rand = new Random();

		float x = 750;
		x = rand.nextInt((int) x);

		float y = resourcesManager.healthperk_region.getHeight();
		float maxY = (int) (camera.getHeight() - resourcesManager.healthperk_region
				.getHeight());
		float rangeY = maxY - y;

		y = rand.nextInt((int) rangeY) + y;

		beamperk = new Sprite(x, y, resourcesManager.beamperk_region, vbom) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {

				super.onManagedUpdate(pSecondsElapsed);

				if (player.collidesWith(this)) {

					removeSingleSprite(this);
					this.setIgnoreUpdate(true);

					createBeamLines(this.getX(), 0);

					isBeamPerkCreated = false;
				}
			}

		};

		attachChild(beamperk);
		beamperk.registerEntityModifier(new LoopEntityModifier(
				new ScaleModifier(2, 0.7f, 1.2f)));

	}

	/**
	 * Every 8 s while none is on screen, from level 11 on.
	 */
	private void createBeamPerkSpawnTimeHandler() {

		float mEffectSpawnDelay = 8f;

		beamperkTimerHandler = new TimerHandler(mEffectSpawnDelay, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {

						if (!isPaused) {

							if (!isBeamPerkCreated) {

								createBeamPerk();

								isBeamPerkCreated = true;
							}
						}
					}
				});
		engine.registerUpdateHandler(beamperkTimerHandler);
	}

	/**
	 * Both lines start at x and y 0 and move apart over 3 s, the left one to -500 and the right
	 * one to 1500; each detaches once past -400 or 1400. From x 400, for example, the left line
	 * moves 300 px per second and is removed after about 2.7 s. While they exist, the update
	 * handler counts any enemy they overlap as hit.
	 */
	public void createBeamLines(float x, float y) {

		beamlineleft = new Sprite(x, y, resourcesManager.beamline_region, vbom) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {

				super.onManagedUpdate(pSecondsElapsed);

				if (this.getX() <= -400) {

					removeSingleSprite(this);
					this.setIgnoreUpdate(true);
				}
			}
		};
		beamlineright = new Sprite(x, y, resourcesManager.beamline_region,
				vbom) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {

				super.onManagedUpdate(pSecondsElapsed);

				if (this.getX() >= 1400) {

					removeSingleSprite(this);
					this.setIgnoreUpdate(true);
				}
			}
		};
		attachChild(beamlineleft);
		attachChild(beamlineright);

		beamlineleft.registerEntityModifier(new MoveXModifier(3, beamlineleft
				.getX(), -500));
		beamlineright.registerEntityModifier(new MoveXModifier(3, beamlineright
				.getX(), 1500));
	}

	public void createBombPerk() {

		final Random rand = new Random();

		// The perk appears at a random spot from 30 to 770 across and 30 to 450 down.
		final float xPos = MathUtils.random(30f, 770f);
		final float yPos = MathUtils.random(30f, 450f);

		float x = 750;
		x = rand.nextInt((int) x);

		float y = resourcesManager.healthperk_region.getHeight();
		float maxY = (int) (camera.getWidth() - resourcesManager.healthperk_region
				.getWidth());
		float rangeY = maxY - y;

		bombperk = new Sprite(xPos, yPos, resourcesManager.bombperk_region,
				vbom) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {

				super.onManagedUpdate(pSecondsElapsed);

				// Pickup order: the fake bomb is created at the perk's spot first, then the 3 s
				// explosion timer starts, and bombText is made and attached in this same update,
				// before the fake bomb's first update reads it.
				if (player.collidesWith(this)) {

					createFakeBomb(this.getX(), this.getY());
					isFakeBombCreated = true;

					removeSingleSprite(bombperk);

					createExplosionTimeHandler();

					this.setIgnoreUpdate(true);

					isBombPerkCreated = false;

					bombText = new Text(22, 25, resourcesManager.scorefont,
							"Killed: 0123456789", new TextOptions(
									HorizontalAlign.LEFT), vbom);

					bombText.setText(String.valueOf(bombtime));
					fakebombperk.attachChild(bombText);

				}
			}
		};

		attachChild(bombperk);
		bombperk.registerEntityModifier(new LoopEntityModifier(
				new ScaleModifier(2, 0.7f, 1f)));

	}

	public void createFakeBomb(float x, float y) {

		fakebombperk = new Sprite(x, y, resourcesManager.bombperk_region, vbom) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {

				// Counting before super means that on the 60th update the text already shows the
				// lowered value.
				count++;

				if (count % 60 == 0) {

					bombtime--;
				}

				super.onManagedUpdate(pSecondsElapsed);

				bombText.setText(String.valueOf(bombtime));
			}
		};

		attachChild(fakebombperk);
		fakebombperk.registerEntityModifier(new LoopEntityModifier(
				new AlphaModifier(.5f, 0, 1)));

	}

	/**
	 * Every 10 s a new bomb perk may appear, but only if no bomb perk, fake bomb or explosion
	 * exists and the game is not paused, so bombs never overlap.
	 */
	private void createBombPerkSpawnTimeHandler() {

		float mEffectSpawnDelay = 10f;

		bombperkTimerHandler = new TimerHandler(mEffectSpawnDelay, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {

						if (!isBombPerkCreated) {

							if (!isFakeBombCreated) {

								if (!isBombExploding) {

									if (!isPaused) {

										createBombPerk();

										isBombPerkCreated = true;
									}
								}
							}
						}
					}
				});
		engine.registerUpdateHandler(bombperkTimerHandler);
	}

	public void createExplosionTimeHandler() {

		float mEffectSpawnDelay = 3f;

		// One-shot 3 s timer that matches the starting bombtime of 3. It runs on the scene, so a
		// pause holds it with the countdown.
		explosionTimerHandler = new TimerHandler(mEffectSpawnDelay, false,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						
						if (!isPaused) {

							// offset so the explosion is centred around the
							// bomb
							createBombExplosion(bombperk.getX() - 60,
									bombperk.getY() - 60);

							resourcesManager.explosion.play();
						}

					}
				});

		registerUpdateHandler(explosionTimerHandler);
	}

	/**
	 * Seven frames lasting 500 ms in all, played once. The start callback flags the blast and
	 * removes the fake bomb, so the bomb timer then waits on isBombExploding instead.
	 */
	public void createBombExplosion(float x, float y) {

		bombexplosion = new AnimatedSprite(x, y,
				resourcesManager.explosion_region, vbom);

		final long[] PLAYER_ANIMATE = new long[] { 50, 100, 50, 100, 50, 100,
				50 };
		bombexplosion.animate(PLAYER_ANIMATE, 0, 6, false,
				new AnimatedSprite.IAnimationListener() {

					@Override
					public void onAnimationStarted(
							AnimatedSprite pAnimatedSprite,
							int pInitialLoopCount) {

						isBombExploding = true;

						removeSingleSprite(fakebombperk);
						isFakeBombCreated = false;
					}

					@Override
					public void onAnimationFrameChanged(
							AnimatedSprite pAnimatedSprite,
							int pOldFrameIndex, int pNewFrameIndex) {

					}

					@Override
					public void onAnimationLoopFinished(
							AnimatedSprite pAnimatedSprite,
							int pRemainingLoopCount, int pInitialLoopCount) {
					}

					@Override
					public void onAnimationFinished(
							AnimatedSprite pAnimatedSprite) {

						// After the last frame, the sprite is detached, stops updating and is
						// moved to (2000, 2000), far outside the field, because the update handler
						// still tests enemies against this field; bombtime returns to 3 for the
						// next bomb.
						removeAnimatedSprite(bombexplosion);
						bombexplosion.setIgnoreUpdate(true);
						bombexplosion.setPosition(2000, 2000);

						isBombExploding = false;

						bombtime = 3;
					}
				});

		attachChild(bombexplosion);
	}
}
