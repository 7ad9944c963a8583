/*
 * Loads and unloads the game's textures, fonts, sounds and music through one shared instance whose
 * public fields other classes read. prepareManager must run first, because every loader that
 * builds assets reads engine or activity from it. loadMenuResources and loadGameResources each run
 * a fixed chain of loaders. Most graphics loaders set the factory's global asset base path,
 * reserve regions on a 1024 by 1024 atlas, pack it and upload it. Later calls replace the field
 * references, and the unload methods free the atlases and fonts a scene no longer shows.
 */
package com.brironix.residentevils;

import java.io.IOException;
import java.util.Random;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

import android.graphics.Color;

/**
 * Eager singleton: the one instance is built when the class initialises and getInstance always
 * returns it, so every field here is shared by all callers.
 */
public class ResourcesManager {
	
	//---------------------------------------------
	// VARIABLES
	//---------------------------------------------

	private static final ResourcesManager INSTANCE = new ResourcesManager();

	/**
	 * Set only by prepareManager; the loaders dereference activity or engine, so calling one
	 * before prepareManager throws a NullPointerException.
	 */
	public Engine engine;
	public GameActivity activity;
	public Camera camera;
	public VertexBufferObjectManager vbom;

	//---------------------------------------------
	// TEXTURES & TEXTURE REGIONS
	//---------------------------------------------

	public ITiledTextureRegion mPlayersTextureRegion;
	public ITextureRegion mOnScreenControlBaseTextureRegion;
	public ITextureRegion mOnScreenControlKnobTextureRegion;
	public ITextureRegion mPausedTextureRegion;
	public ITextureRegion machine_region;
	/**
	 * Seven frames in one row, filled by loadExplosionGraphics on its own atlas rather than by
	 * loadGameGraphics.
	 */
	public ITiledTextureRegion explosion_region;
	public ITextureRegion resumeTextureRegion;
	public ITextureRegion endgameTextureRegion;
	public ITextureRegion projectile_region;
	/**
	 * Four frames in one row, cut from blood.png by loadGameGraphics.
	 */
	public ITiledTextureRegion blood_region;
	
	/**
	 * Each enemy sheet is cut into six frames in one row, and all five share the game atlas.
	 */
	public ITiledTextureRegion evilone_region,eviltwo_region,evilthree_region,evilfour_region,evilfive_region;
	/**
	 * These come from several loaders: healthhud, scorehud, circle and the borders from
	 * loadGameGraphics, lock and the gun icons from loadInvGraphics, achievement and leaderboard
	 * from loadSubMenuGraphics, ratingicon from loadInfoGraphics.
	 */
	public ITextureRegion healthhud_region,scorehud_region,circle_region,lock_region,achievement_region,leaderboard_region,ratingicon_region,vborder_region,hborder_region,minigun_region,pistol_region,rifle_region,insane_region,killer_region;
	public ITextureRegion levelfail_region;
	public ITextureRegion menu_background_region;
	public ITextureRegion loading_background_region;
	/**
	 * Chosen at random from five backgrounds each time loadGameGraphics runs.
	 */
	public ITextureRegion game_background_region;
	/**
	 * Non-null only between loadSplashScreen and unloadSplashScreen.
	 */
	public ITextureRegion splash_region;
	public ITextureRegion play_region;
	public ITextureRegion invbutton_region;
	public ITextureRegion musicbutton_region;
	public ITextureRegion gplusbutton_region;
	public ITextureRegion start_region;
	public ITextureRegion submenu_background_region;
	public ITextureRegion scoreback_region;
	public ITextureRegion gunexpo_region;
	public ITextureRegion bombperk_region;
	public ITextureRegion gun_region;
	public ITextureRegion beamperk_region;
	public ITextureRegion levelcomplete_window_region;
	public ITextureRegion inv_background_region;
	public ITextureRegion infoicon_region;
	public ITextureRegion infopage_region;
	public ITextureRegion beamline_region;
	public ITextureRegion progresshud_region;
	/**
	 * Atlases are kept as fields so the load and unload methods below reach the same texture
	 * later; the splash atlas is a plain BitmapTextureAtlas because its single region is placed by
	 * hand.
	 */
	private BuildableBitmapTextureAtlas menuTextureAtlas;
	private BitmapTextureAtlas splashTextureAtlas;
	private BuildableBitmapTextureAtlas loadingTextureAtlas;
	private BuildableBitmapTextureAtlas invTextureAtlas;
	private BuildableBitmapTextureAtlas gameTextureAtlas;
	private BuildableBitmapTextureAtlas levelCompleteTextureAtlas;
	private BuildableBitmapTextureAtlas infoTextureAtlas;
	private BuildableBitmapTextureAtlas bombexploTextureAtlas;
	private BuildableBitmapTextureAtlas submenuTextureAtlas;
	
	/**
	 * Built by loadGameGraphics on the game atlas together with the other perk images.
	 */
	public ITextureRegion healthperk_region;
	
	/**
	 * Source of the background choice; one generator is reused across every game.
	 */
	Random rand = new Random();
	/**
	 * bg holds the last background index, 0 to 4, and gun the gun id read from SaveManager; both
	 * are set only in loadGameGraphics.
	 */
	int bg,gun;
	//---------------------------------------------
	// AUDIO
	//---------------------------------------------
	public Sound eone,etwo,ethree,efour;
	public Sound pistol,minigun,rifle,machine,insane,killer;
	public Sound button;
	public Sound explosion;
	public Sound hitbody;
	
	/**
	 * Package-private; created by loadGameMusic, which only the menu chain calls.
	 */
	Music mainmenumusic;
	Music gameplaymusic;
	
	//---------------------------------------------
	// FONTS
	//---------------------------------------------

	public Font loadingfont,scorefont,afterlevelfont,currlevelfont;


	//---------------------------------------------
	// CLASS LOGIC
	//---------------------------------------------

	public void loadMenuResources() {
		// Each graphics loader sets its own asset base path before reading, so reordering these
		// calls does not change which folder an asset comes from.
		loadMenuGraphics();
		loadMenuAudio();
		loadMenuFonts();
		loadSubMenuGraphics();
		loadCurrLevelFont();
		loadInvGraphics();
		// Both music tracks, gameplaymusic included, are created here in the menu chain;
		// loadGameResources loads no music.
		loadGameMusic();
		// Sounds are loaded here and again in loadGameResources, where the second run replaces the
		// sound fields with new objects.
		loadGameAudio();
		// Both chains build the loading-screen atlas, so the field points at whichever call ran
		// last, and unloadGameTextures unloads that one.
		loadingGraphics();
		loadInfoGraphics();
	}

	public void loadGameResources() {
		// Building the gameplay atlas also fixes this game's random background and the gun read
		// from SaveManager.
		loadGameGraphics();
		
		loadGameFonts();
		loadGameAudio();
		loadScoreFonts();
		loadLevelCompleteGraphics();
		loadAfterLevelFont();
		loadingGraphics();
		// The explosion sheet is packed on its own atlas, apart from gameTextureAtlas.
		loadExplosionGraphics();
	}
	
	public void loadInfoGraphics() {
		// The base path is static state of the region factory shared by every loader, so it must
		// be set before the createFromAsset calls that follow.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
		infoTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		// Regions are only reserved here; they get their pixel positions when build packs the
		// atlas below.
		infoicon_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(infoTextureAtlas, activity, "infoicon.png");
		ratingicon_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(infoTextureAtlas, activity, "ratingicon.png");
		infopage_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(infoTextureAtlas, activity, "infopage.png");
		try {
			infoTextureAtlas.addEmptyTextureAtlasSource(0, 0, 1024, 1024);
			// build packs every region added above with the black-pawn algorithm, using 1 pixel of
			// spacing between sources and none at the border or as padding; load then uploads the
			// packed atlas.
			infoTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0)); 
			infoTextureAtlas.load();
		} catch (TextureAtlasBuilderException e) {
			// If the regions do not fit in 1024 by 1024, build throws, the error is only logged
			// and load is skipped, so the atlas is never uploaded.
			Debug.e(e);
		}
	}
	
	private void loadGameMusic()
	{
		// Music and sound files both resolve under mfx/.
		MusicFactory.setAssetBasePath("mfx/");
		try {
			// If the first file fails, the exception skips the second line too, so both fields
			// keep their previous values.
			mainmenumusic = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "mainmenumusic.mp3");
			gameplaymusic = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "gameplaymusic.mp3");
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}
	
	private void loadGameAudio()
	{
		SoundFactory.setAssetBasePath("mfx/");
		try {
			// Every sound shares the engine's sound manager; if one file fails, the exception ends
			// the block and each sound after it keeps its earlier value.
			eone = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "evilone.mp3");
			etwo = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "eviltwo.mp3");
			ethree = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "evilthree.mp3");
			efour = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "evilfour.mp3");
			pistol = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "pistolsound.mp3");
			minigun = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "minigunsound.mp3");
			rifle = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "riflesound.mp3");
			machine = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "pistolsound.mp3");
			insane = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "insanesound.mp3");
			killer = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "killersound.mp3");
			hitbody = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "bullethitbody.mp3");
			button = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "button.mp3");
			explosion = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "explosion.mp3");
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	private void loadGameGraphics() {
		// nextInt(5) returns 0 to 4, so every value meets one branch below; for example 3 selects
		// gamebackfour.png.
		bg = rand.nextInt(5)+0;
		// The saved gun id picks both the player sheet and the bullet; ids 1 to 6 have assets, and
		// any other value leaves mPlayersTextureRegion and projectile_region holding what an
		// earlier call set, or null on the first game.
		gun = SaveManager.getInstance().getCurrentGun();
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");
		// A fresh atlas is made on each call and replaces the field's reference to the previous
		// one.
		gameTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		
		if(bg == 0)
			game_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "gameback.png");
		else if(bg == 1)
			game_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "gamebacktwo.png");
		else if(bg == 2)
			game_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "gamebackthree.png");
		else if(bg == 3)
			game_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "gamebackfour.png");
		else if(bg == 4)
			game_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "gamebackfive.png");
		// Each player sheet is six frames in one row; gun 2, for example, loads
		// playerwithminigun.png here and minigunbullete.png below.
		if(gun == 1)
			mPlayersTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "players.png", 6, 1);
		else if(gun == 2)
			mPlayersTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "playerwithminigun.png", 6, 1);
		else if(gun == 3)
			mPlayersTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "playerwithrifle.png", 6, 1);
		else if(gun == 4)
			mPlayersTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "playerwithmachine.png", 6, 1);
		else if(gun == 5)
			mPlayersTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "playerwithinsane.png", 6, 1);
		else if(gun == 6)
			mPlayersTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "playerwithkiller.png", 6, 1);
		
		// All five enemy sheets share this atlas with the player, HUD and perk images, so the 1024
		// by 1024 page has to hold them together.
		evilone_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "evilone.png", 6, 1);
		eviltwo_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "eviltwo.png", 6, 1);
		evilthree_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "evilthree.png", 6, 1);
		evilfour_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "evilfour.png", 6, 1);
		evilfive_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "evilfive.png", 6, 1);
		blood_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "blood.png", 4, 1);
		mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "onscreen_control_base.png");
		mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "onscreen_control_knob.png");
		mPausedTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity , "pausebutton.png");
		resumeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "resume.png");
		endgameTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "endgame.png");
		
		// Uses the same gun id as the player sheet, so the bullet region and the player's weapon
		// come from one choice.
		if(gun == 1)
			projectile_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "projectile.png");
		else if(gun == 2)
			projectile_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "minigunbullete.png");
		else if(gun == 3)
			projectile_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "riflebullete.png");
		else if(gun == 4)
			projectile_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "machinebullete.png");
		else if(gun == 5)
			projectile_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "insanebullete.png");
		else if(gun == 6)
			projectile_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "killerbullete.png");
		
		
		progresshud_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "progresshud.png");
		healthhud_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "healthhud.png");
		scorehud_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "scorehud.png");
		
		scoreback_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "scoreback.png");
		hborder_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "hborder.png");
		vborder_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "vborder.png");
		
		gunexpo_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "gunexpo.png");
		gun_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "gun.png");
		circle_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "playercircle.png");
		
		healthperk_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "healthperk.png");
		beamperk_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "beamperk.png");
		beamline_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "beamline.png");
		bombperk_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "bombperk.png");
		try {
			gameTextureAtlas.addEmptyTextureAtlasSource(0, 0, 1024, 1024);
			// Packing happens only after every region above has been added.
			gameTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0)); 
			gameTextureAtlas.load();
		} catch (TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}
	
	public void loadLevelCompleteGraphics()
	{
		// The level-complete and level-fail windows are read from the menu folder but loaded in
		// the game chain.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
		levelCompleteTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		levelcomplete_window_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelCompleteTextureAtlas, activity, "levelcomplete.png");
		levelfail_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelCompleteTextureAtlas, activity, "levelfail.png");
		try {
			levelCompleteTextureAtlas.addEmptyTextureAtlasSource(0, 0, 1024, 1024);
			levelCompleteTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0)); 
			levelCompleteTextureAtlas.load();
		} catch (TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}
	
	public void loadExplosionGraphics()
	{
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");
		bombexploTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		// explosion.png is cut into seven frames in one row.
		explosion_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bombexploTextureAtlas, activity, "explosion.png", 7, 1);
		try {
			bombexploTextureAtlas.addEmptyTextureAtlasSource(0, 0, 1024, 1024);
			bombexploTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0)); 
			bombexploTextureAtlas.load();
		} catch (TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}

	private void loadMenuGraphics() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
		// Kept as a field so unloadMenuTextures and loadMenuTextures can free and re-upload this
		// atlas without rebuilding its regions.
		menuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		menu_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "menu_background.png");
		play_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "play.png");
		invbutton_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "inventory.png");
		musicbutton_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "musicbutton.png");
		gplusbutton_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "gplusbutton.png");
		try {
			menuTextureAtlas.addEmptyTextureAtlasSource(0, 0, 1024, 1024);
			menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0)); 
			menuTextureAtlas.load();
		} catch (TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}
	
	private void loadingGraphics()
	{
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
		// One background region on its own atlas, built in both chains.
		loadingTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		loading_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(loadingTextureAtlas, activity, "loadingbg.png");
		try {
			loadingTextureAtlas.addEmptyTextureAtlasSource(0, 0, 1024, 1024);
			loadingTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0)); 
			loadingTextureAtlas.load();
		} catch (TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}
	
	private void loadInvGraphics() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
		// Holds the inventory background, one icon per gun and the lock image on a single atlas.
		invTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		inv_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(invTextureAtlas, activity, "invback.png");
		pistol_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(invTextureAtlas, activity, "pistol.png");
		minigun_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(invTextureAtlas, activity, "minigun.png");
		rifle_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(invTextureAtlas, activity, "rifle.png");
		machine_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(invTextureAtlas, activity, "machinegun.png");
		insane_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(invTextureAtlas, activity, "insanegun.png");
		killer_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(invTextureAtlas, activity, "killergun.png");
		lock_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(invTextureAtlas, activity, "locked.png");
		
		try {
			invTextureAtlas.addEmptyTextureAtlasSource(0, 0, 1024, 1024);
			invTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0)); 
			invTextureAtlas.load();
		} catch (TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}
	
	private void loadSubMenuGraphics()
	{
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
		// Kept as a field for unloadSubMenuTextures and loadSubMenuTextures to toggle.
		submenuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		submenu_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(submenuTextureAtlas, activity, "submenu_background.png");
		start_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(submenuTextureAtlas, activity, "submenuplay.png");
		achievement_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(submenuTextureAtlas, activity, "achievement.png");
		leaderboard_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(submenuTextureAtlas, activity, "leaderboard.png");
		try {
			submenuTextureAtlas.addEmptyTextureAtlasSource(0, 0, 1024, 1024);
			submenuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0)); 
			submenuTextureAtlas.load();
		} catch (TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}
	
	private void loadMenuAudio() {
	}

	private void loadGameFonts() {
		
	}
	
	public void loadSplashScreen() {
		// The splash image sits directly in gfx/, one level above the menu and game folders.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// A plain atlas with no packing step: the region is placed by hand at 0,0, so load follows
		// without a build call.
		splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "splash.png", 0, 0);
		splashTextureAtlas.load();
	}

	public void unloadSplashScreen() {
		// Call only after loadSplashScreen, since splashTextureAtlas is null until then; dropping
		// the region reference afterwards keeps the freed texture from being drawn.
		splashTextureAtlas.unload();
		splash_region = null;
	}

	private void loadMenuFonts() {
		FontFactory.setAssetBasePath("font/");
		
		// Font textures use premultiplied-alpha bilinear filtering, unlike the plain bilinear
		// option of the image atlases.
		final ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// After the file name come size 50, antialiasing on, white fill, stroke width 2 and black
		// stroke.
		loadingfont = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFontTexture, activity.getAssets(), "loadingfont.ttf", 50f, true, Color.WHITE, 2f, Color.BLACK);
		loadingfont.load();
	}
	
	private void loadScoreFonts() {
		FontFactory.setAssetBasePath("font/");
		
		final ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Size 15 with green fill; the stroke is 2 wide but transparent, so only the fill shows.
		scorefont = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFontTexture, activity.getAssets(), "scorefont.ttf", 15f, true, Color.GREEN, 2f, Color.TRANSPARENT);
		scorefont.load();
	}
	
	private void loadAfterLevelFont() {
		FontFactory.setAssetBasePath("font/");
		
		final ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Same green, transparent-stroke style as scorefont at size 30, from a separate font file.
		afterlevelfont = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFontTexture, activity.getAssets(), "levelfont.ttf", 30f, true, Color.GREEN, 2f, Color.TRANSPARENT);
		afterlevelfont.load();
	}
	
	private void loadCurrLevelFont() {
		FontFactory.setAssetBasePath("font/");
		
		final ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Same green style at size 40; created in the menu chain, unlike scorefont and
		// afterlevelfont.
		currlevelfont = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFontTexture, activity.getAssets(), "currlevelfont.ttf", 40f, true, Color.GREEN, 2f, Color.TRANSPARENT);
		currlevelfont.load();
	}
	
	public void unloadMenuTextures() {
		// Throws a NullPointerException if loadMenuResources has not run, since the atlas is
		// created there.
		menuTextureAtlas.unload();
	}
	
	public void loadMenuTextures() {
		// Re-uploads the atlas built earlier; its regions keep their packed coordinates, so no
		// rebuild is needed.
		menuTextureAtlas.load();
	}
	
	public void unloadSubMenuTextures() {
		// Needs loadMenuResources to have run, as the sub-menu atlas is created in that chain.
		submenuTextureAtlas.unload();
	}
	
	public void loadSubMenuTextures() {
		submenuTextureAtlas.load();
	}

	public void unloadGameTextures() {
		// loadGameResources makes these anew for every game, so each game's set is unloaded when
		// it ends.
		gameTextureAtlas.unload();
		// Frees the level-complete and explosion atlases and the loading atlas from the latest
		// chain that built one.
		levelCompleteTextureAtlas.unload();
		bombexploTextureAtlas.unload();
		loadingTextureAtlas.unload();
		// Only the game-chain fonts are unloaded; loadingfont and currlevelfont from the menu
		// chain stay loaded.
		scorefont.unload();
		afterlevelfont.unload();
	}
	
	/**
	 * We use this method at beginning of game loading, to prepare Resources Manager properly,
	 * setting all needed parameters, so we can latter access them from different classes (eg. scenes)
	 */
	public static void prepareManager(Engine engine, GameActivity activity, Camera camera, VertexBufferObjectManager vbom) {
		// Each getInstance call returns the same object, so these four assignments fill the shared
		// singleton, and a second call overwrites all four.
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vbom;
	}

	//---------------------------------------------
	// GETTERS AND SETTERS
	//---------------------------------------------

	public static ResourcesManager getInstance() {
		// Never null: INSTANCE is created when the class initialises.
		return INSTANCE;
	}
}
