/*
 * Builds the main menu: a dithered background, a menu child scene with play and inventory items, a
 * Games sign-in toggle, a music toggle, an info page overlay and a rating link. createScene reads
 * the saved audio option and starts or stops the menu music to match. The isInfoOn flag is shared
 * by the info icon, which opens the overlay and hides the menu items, and by the back key, which
 * closes the overlay or otherwise exits the process. The music toggle writes the audio option back
 * and sets the engine's master volumes.
 */
package com.brironix.residentevils;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

public class MainMenuScene extends BaseScene implements MenuScene.IOnMenuItemClickListener {
	    Sprite infoSprite;
	    private MenuScene menuChildScene;
	    Sprite infoicon,gplus,music,ratingIcon;
	    private final int MENU_PLAY = 0;
	    IMenuItem playMenuItem,invMenuItem;    
		int audioOption;
		boolean musicOff;
		Boolean isInfoOn = false;
		private final int MENU_INV = 1;
	    
	    @Override
	    public void createScene() {

	    			    	// createGplus must run before the audio checks below because it
	    			    	// creates the music sprite they change. Option 1 means sound on and 0
	    			    	// means off; any other value matches neither branch, leaving musicOff
	    			    	// false and the icon at its default alpha.
	    			    	audioOption = SaveManager.getInstance().getAudioOption();
	    	createBackground();
	    	createMenuChildScene();
	    	createGplus();
	    	createInfo();
	    	createRating();
 
	    	if(audioOption==1 ){
	    		musicOff = false;
	    		music.setAlpha(1.0f);
	    		// The track is started only when it is not already playing, which avoids
	    		// restarting the loop.
	    		if((resourcesManager.mainmenumusic).isPlaying()){}else{
	    		playSound();
	    		}
	    	}
	    	
	    	if(audioOption==0){
	    		musicOff = true;
	    		music.setAlpha(0.2f);
	    		if((resourcesManager.mainmenumusic).isPlaying()){
	    			(resourcesManager.mainmenumusic).stop();
	    		}
	    	}
	    	
	    }
	    
	    
	    
	    /**
	     * Pauses the gameplay track if it is playing, then plays the menu track on a loop; any
	     * exception is swallowed, so a failed start leaves the menu silent.
	     */
	    public void playSound(){
		      try {    	   
				    if ((resourcesManager.gameplaymusic).isPlaying()) {
				 	     (resourcesManager.gameplaymusic).pause();
				       }
				   (resourcesManager.mainmenumusic).isPlaying();
				   (resourcesManager.mainmenumusic).play();
				   (resourcesManager.mainmenumusic).setLooping(true);
		      } catch (Exception e) {} 
		   }
	    
	    

	    
	    @Override
	    public void onBackKeyPressed() {
	    	// Back first closes the info overlay, undoing what the info icon's touch handler did;
	    	// only when the overlay is not shown does the else branch end the whole process.
	    	if(isInfoOn){
	    		setBackgroundEnabled(true);
	    		isInfoOn = false;
	    		infoSprite.setVisible(false);
	    		playMenuItem.setVisible(true);
	    		invMenuItem.setVisible(true);
	    		
	    	}else
	    		
	        System.exit(0);
	    }
	 
	    @Override
	    public SceneManager.SceneType getSceneType() {
	        return SceneManager.SceneType.SCENE_MENU;
	    }
	 
	    @Override
	    public void disposeScene() {
	 
	    }
	    
	    private void createBackground() {
	    	  // Dithering is enabled just before this sprite draws, to smooth colour banding in
	    	  // the background image.
	    	  attachChild(new Sprite(0, 0, resourcesManager.menu_background_region, vbom){
	  	        @Override
	  	        protected void preDraw(GLState pGLState, Camera pCamera) {
	  	           super.preDraw(pGLState, pCamera);
	  	           pGLState.enableDither();
	  	        }
	  	      });
	  	    }	    
	    
	    private void createRating(){
	    	
	    	ratingIcon = new Sprite(740, 0, resourcesManager.ratingicon_region, vbom) {
	    		@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
	      	    	
					// Each touchable icon scales to 1.2 over 0.2 seconds on press and back to 1 on
					// release; move events match neither branch but still return true, which
					// consumes the touch.
					if (pSceneTouchEvent.isActionDown()){		
						registerEntityModifier(new ScaleModifier(0.2f,1f,1.2f));		
					}else if (pSceneTouchEvent.isActionUp()){
						registerEntityModifier(new ScaleModifier(0.2f,1.2f,1f));	
								
			       		try{
		   					// Starting the market activity is posted to the activity's UI thread
		   					// from inside the scene's touch handling.
		   					resourcesManager.activity.runOnUiThread(new Runnable(){
		    				   	    	@Override
		    				   	    	public void run(){	
		    				   	    		Intent i = new Intent(Intent.ACTION_VIEW);
		    				   	    		i.setData(Uri.parse("market://details?id=com.example.residentevils"));
		    				   	    		resourcesManager.activity.startActivity(i);
		    				   	    	}
		    				    });	
		    				}catch (Exception e) {
		    					e.printStackTrace();
		    				}
						   	    	    

					}
					return true;
	    		}
	    	};
	    	
	    	attachChild(ratingIcon);
	    	 registerTouchArea(ratingIcon);
	    }
	    

	    public void createInfo(){
	    	
	    	infoSprite = new Sprite(0, 0, resourcesManager.infopage_region,vbom);
	    	// The info page starts hidden and is shown only from the info icon; hiding it again is
	    	// left to onBackKeyPressed.
	    	infoSprite.setVisible(false);
	    	attachChild(infoSprite);
	    	
	    	infoicon = new Sprite(0, 0, resourcesManager.infoicon_region,vbom) {
	    		@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
	      	    	
					if (pSceneTouchEvent.isActionDown()){		
						infoicon.registerEntityModifier(new ScaleModifier(0.2f,1f,1.2f));		
					}else if (pSceneTouchEvent.isActionUp()){
						registerEntityModifier(new ScaleModifier(0.2f,1.2f,1f));	
						// Opening the overlay also disables this scene's background and hides both
						// menu items while the page is open.
						if(!isInfoOn){
					    		isInfoOn = true;
					    		setBackgroundEnabled(false);
					    		infoSprite.setVisible(true);
					    		playMenuItem.setVisible(false);
					    		invMenuItem.setVisible(false);
					    		
					    	}
					}
					return true;
	    		}
	    	};
	    	
	    	attachChild(infoicon);
	    	  registerTouchArea(infoicon);
	    }
	    
	    public void createGplus(){
	    	
	    	gplus = new Sprite(720, 350, resourcesManager.gplusbutton_region,vbom) {
	    		@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
	      	    	
					if (pSceneTouchEvent.isActionDown()){		
						registerEntityModifier(new ScaleModifier(0.2f,1f,1.2f));		
					}else if (pSceneTouchEvent.isActionUp()){
						registerEntityModifier(new ScaleModifier(0.2f,1.2f,1f));	
						resourcesManager.button.play();
						
						try{
		   					resourcesManager.activity.runOnUiThread(new Runnable(){
		    				   	    	@Override
		    				   	    	public void run(){	
		    				   	    		
		    				   	    		    // The same button signs out when the player is
		    				   	    		    // signed in and starts a user-initiated sign-in
		    				   	    		    // otherwise, showing a toast either way; the Toast
		    				   	    		    // calls need the UI thread they are posted to.
		    				   	    		    if (resourcesManager.activity.getGameHelper().isSignedIn()) {  
		    				   	    		    resourcesManager.activity.getGameHelper().signOut(); 
		    				   	    		  Toast.makeText(ResourcesManager.getInstance().activity.getApplicationContext(),"You are logged out", Toast.LENGTH_LONG).show();
		    				   	    		    } 

		    				   	    		    else  {
		    				   	    		    resourcesManager.activity.getGameHelper().beginUserInitiatedSignIn(); 
		    				   	    		  Toast.makeText(ResourcesManager.getInstance().activity.getApplicationContext(),"Logging In", Toast.LENGTH_LONG).show();
		    				   	    		    } 

		    				   	    		   
		    				   	    	}
		    				    });	
		    				}catch (Exception e) {
		    					e.printStackTrace();
		    				}
						   	    	    

					}
					return true;
	    		}
	    	};
	    	
	    	  music =  new Sprite(580, 350, resourcesManager.musicbutton_region,vbom) {
		    		@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
		      	    	
						if (pSceneTouchEvent.isActionDown()){		
							registerEntityModifier(new ScaleModifier(0.2f,1f,1.2f));		
						}else if (pSceneTouchEvent.isActionUp()){
							resourcesManager.button.play();
							registerEntityModifier(new ScaleModifier(0.2f,1.2f,1f));	
							
							// Turning sound off dims the icon to 0.2 alpha, saves option 0 and
							// sets both the music and sound master volumes to 0. Turning it on
							// reverses each step and also restarts the menu track. Because
							// musicOff is either true or false, the else-if always runs when the
							// first test fails.
							if(!musicOff){
					    		musicOff = true;
					    		setAlpha(0.2f);
					    		SaveManager.getInstance().setAudioOption(0);
					    		engine.getMusicManager().setMasterVolume(0.0f);
					    		engine.getSoundManager().setMasterVolume(0.0f);
					    	} else if(musicOff){
					    		musicOff = false;
					    		setAlpha(1.0f);
					    		
					    		 (resourcesManager.mainmenumusic).play();
					    		SaveManager.getInstance().setAudioOption(1);
					    		engine.getMusicManager().setMasterVolume(1.0f);
					    		engine.getSoundManager().setMasterVolume(1.0f);
					    	}

						}
						return true;
		    		}
		    	};
		    	
		    	    attachChild(gplus);
		    	    attachChild(music);
		    	    registerTouchArea(gplus);
		    	    registerTouchArea(music);
	    }
	    
	    private void createMenuChildScene() {
	    	
	        // buildAnimations lays out the items with the menu's animator, so the setPosition and
	        // setRotation calls must come after it, or the layout would overwrite them.
	        menuChildScene = new MenuScene(camera);       
	        menuChildScene.setPosition(0, 0);
	 
	        // The decorator draws an item at 0.8 scale while it is selected and at 1 otherwise.
	        playMenuItem = new ScaleMenuItemDecorator(
	        				new SpriteMenuItem(MENU_PLAY, resourcesManager.play_region, vbom), 0.8f, 1);

	        invMenuItem = new ScaleMenuItemDecorator(
    				new SpriteMenuItem(MENU_INV, resourcesManager.invbutton_region, vbom), 0.8f, 1);
	        menuChildScene.addMenuItem(playMenuItem); 
	        menuChildScene.addMenuItem(invMenuItem); 
	        menuChildScene.buildAnimations();
	        // With its background off, the child scene draws only the items, so the main scene's
	        // background shows through.
	        menuChildScene.setBackgroundEnabled(false);
	        
	        
	        playMenuItem.setPosition(250, 300);
	        invMenuItem.setPosition(560, 420);
	        playMenuItem.setRotation(-40f);
	        
	 
	        menuChildScene.setOnMenuItemClickListener(this);
	 
	        setChildScene(menuChildScene);
	    }
	 
	    @Override
	    public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
	        // Both items play the button sound, stop and release the menu music, then ask the
	        // SceneManager singleton to build the next scene; an unknown id returns false, so the
	        // click is not treated as handled.
	        switch(pMenuItem.getID()) {
	        case MENU_PLAY:
	        	resourcesManager.button.play();
	        	resourcesManager.mainmenumusic.stop();
	 		    resourcesManager.mainmenumusic.release();
	            SceneManager.getInstance().createSubMenuScene();
	            return true;
	            
	        case MENU_INV:
	        	 resourcesManager.button.play();
	        	resourcesManager.mainmenumusic.stop();
	     	    resourcesManager.mainmenumusic.release();
   	            SceneManager.getInstance().createInvScene();
   	            return true;            
	 
	        
	        default:
	            return false;
	        }
	    }

	    @Override
	    public void onIncomingEvents() {
	    }
}
