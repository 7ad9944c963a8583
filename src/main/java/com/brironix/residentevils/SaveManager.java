/*
 * Holds the player's saved progress and settings (level, kill count, high score, XP, gun, bullet
 * speed and audio flag) in one shared instance backed by Android SharedPreferences. Callers get
 * the instance through getInstance, call init with a Context once, and then use the getter/setter
 * pairs. init loads every stored value into the public fields. Each setter updates its field and
 * commits that one key at once, so the stored copy and the in-memory copy stay in step.
 */
package com.brironix.residentevils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SaveManager {

	private static final String PREFS_NAME = "RE_USERDATA";
	private static final String LEVELID = "RE_LEVELID";
	private static final String KILLED = "RE_KILLED";
	private static final String HIGHSCORE = "RE_HIGHSCORE";
	private static final String XP = "RE_XP";
	private static final String GUN = "RE_GUN";
	private static final String AUDIOOPTION = "IM_AUDIO";
    private static final String BULLETESPEED = "RE_BULLETESPEED";

    public  int levelid;
	public  int killed;
	public  int highscore;
	public int xp;
	public int gun;
	public int useAudio;
	public int speed;

    Context con;
    private SharedPreferences mSettings;
    private SharedPreferences.Editor mEditor;


    SaveManager() {}

	/**
	 * Created lazily by getInstance; being synchronized, the null check and creation cannot run
	 * twice under concurrent first calls.
	 */
	private static SaveManager INSTANCE;
	public static synchronized SaveManager getInstance()
	{
	  if (INSTANCE == null) {
	    INSTANCE = new SaveManager();
	    Log.v("", "Creates a new instance of UserData");
	  }
	  Log.v("", "returns the instance of UserData");
	  return INSTANCE;
	}

	/**
	 * Must run before any setter, because mEditor stays null until then. Until then the getters
	 * return Java's 0, not the defaults loaded below.
	 */
	public synchronized void init(Context pContext) {
    	// Only the first call loads anything; later calls, even with another Context, keep the
    	// values already in memory.
    	if (mSettings == null) {
    		// Mode 0 is Context.MODE_PRIVATE. The application context is used so the stored
    		// Context does not outlive the caller's Activity.
    		mSettings = pContext.getApplicationContext().getSharedPreferences(PREFS_NAME, 0);
    		mEditor = mSettings.edit();
        	// Defaults on first launch: level 1, gun 1, bullet speed 500, audio 1, and 0 for
        	// kills, high score and XP.
        	this.levelid = mSettings.getInt(LEVELID, 1);
        	this.killed = mSettings.getInt(KILLED, 0);
        	this.highscore = mSettings.getInt(HIGHSCORE, 0);
        	this.xp = mSettings.getInt(XP, 0);
        	this.gun = mSettings.getInt(GUN,1);
        	this.speed = mSettings.getInt(BULLETESPEED,500);
        	this.useAudio = mSettings.getInt(AUDIOOPTION,1);


            Log.v("", "Set up initial values for UserData " + String.valueOf(levelid));
    	}
    }
	
	public synchronized int getCurrentSpeed ()
	{
		Log.v("","gun"+speed);
	    return this.speed; 
	}
	
	public synchronized void setNextSpeed (int nextSpeed)
	{
		// Writing the public fields directly changes memory only; only the setters persist a
		// value.
		this.speed = nextSpeed;
		Log.v("","Set Gun"+speed);
		mEditor.putInt(BULLETESPEED, this.speed);
	    // commit writes to storage before returning, so the value survives even if the process
	    // dies right after.
	    mEditor.commit();
	}

	public synchronized int getCurrentGun ()
	{
		Log.v("","gun"+gun);
	    return this.gun; 
	}
	
	public synchronized void setNextGun (int nextGun)
	{
		this.gun = nextGun;
		Log.v("","Set Gun"+gun);
		mEditor.putInt(GUN, this.gun);
	    mEditor.commit();
	}
	
	public synchronized int getTotalXP ()
	{
		Log.v("","XP"+xp);
	    return this.xp; 
	}
	
	public synchronized void setNextXP (int nextXP)
	{
		this.xp = nextXP;
		Log.v("","Set XP"+xp);
		mEditor.putInt(XP, this.xp);
	    mEditor.commit();
	}
	
	public synchronized int getAudioOption ()
	{
		Log.v("","Audio preference"+useAudio);
	    return this.useAudio; 
	}
	
	public synchronized void setAudioOption (int nextAudioOption)
	{
		this.useAudio = nextAudioOption;
		Log.v("","Set Audio preference"+useAudio);
		mEditor.putInt(AUDIOOPTION, this.useAudio);
	    mEditor.commit();
	}
	
	public synchronized int getCurrentLevel ()
	{
		Log.v("","Current level"+levelid);
	    return this.levelid; 
	}
	
	public synchronized void setNextLevel (int nextLevel)
	{
		this.levelid = nextLevel;
		Log.v("","Set completed level"+levelid);
		mEditor.putInt(LEVELID, this.levelid);
	    mEditor.commit();
	}
	
	public synchronized int getTotalKilled ()
	{
		Log.v("","Current level"+killed);
	    return this.killed; 
	}
	
	public synchronized void setTotalKilled (int nextKill)
	{
		this.killed = nextKill;
		Log.v("","Set completed level"+killed);
		mEditor.putInt(KILLED, this.killed);
	    mEditor.commit();
	}
	
	public synchronized int getHighscore ()
	{
		Log.v("","Highscore"+highscore);
	    return this.highscore; 
	}
	
	public synchronized void setHighscore (int nextHS)
	{
		this.highscore = nextHS;
		Log.v("","Set highscore"+highscore);
		mEditor.putInt(HIGHSCORE, this.highscore);
	    mEditor.commit();
	}
	

	
}
