/*
 * Builds the screen shown between the main menu and gameplay. It reads the saved level from
 * SaveManager, draws the background, a play button inside a menu child scene, a "Level N" label,
 * and two touchable icons. The play button plays a click sound and asks SceneManager to load the
 * game scene. The two icons open the Google Play Games leaderboard or achievements screens when
 * the player is signed in, and prompt for sign-in otherwise. The back key returns to the main menu
 * through SceneManager.
 */
package com.brironix.residentevils;

import android.widget.Toast;

import com.google.android.gms.games.Games;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.util.HorizontalAlign;

public class SubMenuScene extends BaseScene implements MenuScene.IOnMenuItemClickListener {
	
	int currLevel;
	Sprite leader,achieve;
	Text levelText;
		
	@Override
    public void createScene()
    {
		// The level is read first because createLevel uses currLevel for its label.
		currLevel = SaveManager.getInstance().getCurrentLevel();
		createBackground();
		createMenuChildScene();
		createLevel();
		createLeader();
    }
    
    @Override
    public void onBackKeyPressed()
    {
    	SceneManager.getInstance().MenuSceneCallback();
    }
    
    @Override
    public SceneManager.SceneType getSceneType()
    {
    	return SceneManager.SceneType.SCENE_SUBMENU;
    }
    
    @Override
    public void disposeScene()
    {
       
    }
    
    private void createBackground()
    {
    	attachChild(new Sprite(0, 0, resourcesManager.submenu_background_region, vbom)
        {
                @Override
                protected void preDraw(GLState pGLState, Camera pCamera) 
                {
                	super.preDraw(pGLState, pCamera);
                        // Dithering smooths colour banding on the full-screen background image.
                        pGLState.enableDither();
                }
        });
    }
    
    private void createLeader()
    {
    	
    	leader = new Sprite(0, 0, resourcesManager.leaderboard_region, vbom)
        {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY)
            {
                    // Press grows the icon to 1.2x over 0.2 s and release shrinks it back. Every
                    // touch, move events included, returns true and so is consumed here.
                    if(pSceneTouchEvent.isActionDown())
                    {
                            this.registerEntityModifier(new ScaleModifier(0.2f, 1, 1.2f));
                    }
                    else if (pSceneTouchEvent.isActionUp()) 
                    {
                            this.registerEntityModifier(new ScaleModifier(0.2f, 1.2f, 1));


                            try {
                                // Starting an activity, showing a dialog and making a toast are
                                // Android UI calls, so they are posted to the UI thread. Any
                                // exception thrown while posting is only printed.
                                resourcesManager.activity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        if (resourcesManager.activity.getGameHelper().isSignedIn())
                                        {
                                            // Request code 0 for the leaderboard for the
                                            // high-score ID in the string resources.
                                            resourcesManager.activity.startActivityForResult(
                                                    Games.Leaderboards.getLeaderboardIntent(resourcesManager.activity.getGameHelper().getApiClient(),activity.getString(R.string.leaderboard_highscore)),
                                                    0);
                                        }
                                        else {
                                            // When not signed in, the player gets both a dialog
                                            // and a long toast.
                                            resourcesManager.activity.getGameHelper().makeSimpleDialog(activity.getString(R.string.gamehelper_not_loged_in)).show();
                                            Toast.makeText(ResourcesManager.getInstance().activity.getApplicationContext(), "Login to Google Account", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                    }
                    return true;
            };
    };
    
    
    achieve = new Sprite(550, 0, resourcesManager.achievement_region, vbom)
    {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY)
            {
            if (pSceneTouchEvent.isActionDown())
            {
            	this.registerEntityModifier(new ScaleModifier(0.2f, 1, 1.2f));
            }
            else if (pSceneTouchEvent.isActionUp()) 
            {
                          this.registerEntityModifier(new ScaleModifier(0.2f, 1.2f, 1));
                          try {
                              resourcesManager.activity.runOnUiThread(new Runnable() {
                                  public void run() {
                                      if (resourcesManager.activity.getGameHelper().isSignedIn())
                                      {
                                          // Request code 5001 distinguishes the achievements
                                          // screen from the leaderboard's 0 if results are
                                          // handled.
                                          resourcesManager.activity.startActivityForResult(
                                                  Games.Achievements.getAchievementsIntent(resourcesManager.activity.getGameHelper().getApiClient()),
                                                  5001);
                                      }
                                      else {
                                          resourcesManager.activity.getGameHelper().makeSimpleDialog(activity.getString(R.string.gamehelper_not_loged_in)).show();
                                          Toast.makeText(ResourcesManager.getInstance().activity.getApplicationContext(), "Login to Google Account", Toast.LENGTH_LONG).show();
                                      }
                                  }
                              });
                          } catch (Exception e) {
                              e.printStackTrace();
                          }

            }
                return true;

            };
        };

    
    
  
    
    attachChild(leader);
    attachChild(achieve);
   
    // Without registering, the sprites are drawn but their onAreaTouched never runs.
    registerTouchArea(leader);
  	registerTouchArea(achieve);
    
    }
    
    private void createLevel()
    {
    	// AndEngine sizes a Text's buffer from its initial string, so this 19-character
    	// placeholder is the longest label setText can show. For example, "Level 12" has 8
    	// characters and fits.
    	levelText = new Text(330, 320, ResourcesManager.getInstance().currlevelfont, "Level 1: 0123456789", new TextOptions(HorizontalAlign.CENTER), vbom);
	    levelText.setText("Level "+ String.valueOf(currLevel));
	    attachChild(levelText);
    	
    }

    private MenuScene menuChildScene;
    private final int MENU_PLAY = 0;
    
    private void createMenuChildScene()
    {
    	// A separate MenuScene is used so the play button gets menu item click handling through
    	// onMenuItemClicked.
    	menuChildScene = new MenuScene(camera);
        menuChildScene.setPosition(0, 0);
        
        // The decorator shows the item at 1.2x while it is selected and at 1x otherwise.
        final IMenuItem playMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_PLAY, resourcesManager.start_region, vbom), 1.2f, 1);
        
        menuChildScene.addMenuItem(playMenuItem);
        
        // buildAnimations lays out the items, so the 200-unit vertical offset below is applied
        // after it; set earlier, the layout would overwrite it.
        menuChildScene.buildAnimations();
        // With the background disabled, this scene's background and icons stay visible behind the
        // button.
        menuChildScene.setBackgroundEnabled(false);
        
        playMenuItem.setPosition(playMenuItem.getX(), playMenuItem.getY()+200);
        
        menuChildScene.setOnMenuItemClickListener(this);
        
        setChildScene(menuChildScene);
    }
    
    @Override
    public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY)
    {
    	// Item IDs come from the constructor of each SpriteMenuItem; only MENU_PLAY exists.
    	// Returning true marks the click handled, and false lets other handling proceed.
    	switch (pMenuItem.getID())
    	{
        	case MENU_PLAY:
        	    resourcesManager.button.play();
   				SceneManager.getInstance().loadGameScene(engine);
        		return true;

    	    default:
    	    	return false;
    	}
    }

	@Override
	public void onIncomingEvents() {
		
	}

	
    



}
