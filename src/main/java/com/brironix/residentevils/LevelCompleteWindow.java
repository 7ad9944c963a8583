/*
 * Shows the end-of-level summary as a full-size 800 by 480 sprite that carries four text lines for
 * score, kills, health and XP. The constructor builds and attaches the texts through the four
 * attach methods. display later fills the texts with the level's numbers, attaches the window to
 * the given scene and starts a staggered scale-in. display also checks the level id, and for ids
 * 5, 10, 15, 20, 30 and 40 it posts a Google Play Games achievement unlock to the activity's UI
 * thread, which only has an effect when the player is signed in.
 */
package com.brironix.residentevils;

import com.google.android.gms.games.Games;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class LevelCompleteWindow extends Sprite {
	SceneManager smn;
	int milesc;
	private Text healthText;
	private TiledSprite star1;
	private TiledSprite star3;
	private TiledSprite star2;
	
	private PhysicsHandler mPhysicsHandler;
	
	
		private Text xpText;
		private Text killedText;
		private Text scoreText;
		public int coins;
		public int coinsR;
		Sprite coin;
		int dt;
		
	
	public int killedR;

	Sprite taptocont;

	public enum StarsCount { ONE, TWO, THREE }

/**
 * The texts must be built here, before display can run, because display calls setText on all four;
 * they are placed in this window's own coordinates, so they move with it.
 */
public LevelCompleteWindow (VertexBufferObjectManager pSpriteVertexBufferObject) {
		super(0, 0, 800, 480, ResourcesManager.getInstance().levelcomplete_window_region, pSpriteVertexBufferObject);
	       
	      
	        attachHealth(pSpriteVertexBufferObject);
	        attachXP(pSpriteVertexBufferObject);
	        attachKilled(pSpriteVertexBufferObject);
	        attachScore(pSpriteVertexBufferObject);

	    // The physics handler is registered as an update handler so that any velocity given to it
	    // moves the whole window each frame.
	    mPhysicsHandler = new PhysicsHandler(this);
        registerUpdateHandler(mPhysicsHandler);
        System.out.println("Level complete->");
        smn = new SceneManager();
        
          }
	
	
	
	public void attachHealth(VertexBufferObjectManager pSpriteVertexBufferObject){
        // In AndEngine the initial string sets the text's character capacity, here 17 characters,
        // so later strings must fit within it; "Score: " plus a score of up to 10 digits does. At
        // construction coinsR is still 0, so each line reads "0 +" until display replaces it.
        healthText = new Text(150, 370, ResourcesManager.getInstance().afterlevelfont, "Score: 0123456789", new TextOptions(HorizontalAlign.LEFT), pSpriteVertexBufferObject);
         healthText.setSkewCenter(0, 0);
        healthText.setText(String.valueOf(coinsR) + " +");
         attachChild(healthText);
    }
	
	public void attachXP(VertexBufferObjectManager pSpriteVertexBufferObject){
        // This uses the same capacity and placeholder as the other texts; display overwrites it
        // with the fixed string "XP : 2".
        xpText = new Text(150,420, ResourcesManager.getInstance().afterlevelfont, "Score: 0123456789", new TextOptions(HorizontalAlign.LEFT), pSpriteVertexBufferObject);
         xpText.setSkewCenter(0, 0);
         xpText.setText(String.valueOf(coinsR) + " +");
         attachChild(xpText);
    }
	
	public void attachKilled(VertexBufferObjectManager pSpriteVertexBufferObject){
        killedText = new Text(150, 320, ResourcesManager.getInstance().afterlevelfont, "Score: 0123456789", new TextOptions(HorizontalAlign.LEFT), pSpriteVertexBufferObject);
         killedText.setSkewCenter(0, 0);
         killedText.setText(String.valueOf(coinsR) + " +");
         attachChild(killedText);
    }
	
	
	public void attachScore(VertexBufferObjectManager pSpriteVertexBufferObject){
        scoreText = new Text(150, 270, ResourcesManager.getInstance().afterlevelfont, "Score: 0123456789", new TextOptions(HorizontalAlign.LEFT), pSpriteVertexBufferObject);
         scoreText.setSkewCenter(0, 0);
         scoreText.setText(String.valueOf(coinsR) + " +");
         attachChild(scoreText);
    }
	
	
	
	 public int lID;
     /**
      * Must run only once per window, since the window is attached to scene here and an AndEngine
      * entity can have only one parent. lid is kept in lID and picks the achievement below, while
      * killed, health and score only feed the texts; for example, health 75 becomes "Health: 75%".
      */
     public void display(Scene scene, Camera camera, int lid, int killed, int health, int score) {
		  	 		
		   	// Hiding the HUD and dropping the chase entity stop the camera from following the
		   	// player while the window is shown.
		   	camera.getHUD().setVisible(false);
	        camera.setChaseEntity(null);    
	       
	        float x = 0;
	        float y = 0;
	        setPosition(x, y);
	        scene.attachChild(this);

	  	        lID = lid;
	  	        scoreText.setText("Score: "+String.valueOf(score));
	  	      killedText.setText("Killed: "+String.valueOf(killed));
	  	      healthText.setText("Health: "+String.valueOf(health)+"%");
	  	    xpText.setText("XP : 2");
	  	      
	  	      // Each text grows from scale 0 to 1 over 1, 2, 3 and 4 seconds respectively, so the
	  	      // score finishes first and the XP line last.
	  	      scoreText.registerEntityModifier(new ScaleModifier(1, 0, 1));					
	        	killedText.registerEntityModifier(new ScaleModifier(2, 0, 1));    
	        	healthText.registerEntityModifier(new ScaleModifier(3, 0, 1));    
	        	xpText.registerEntityModifier(new ScaleModifier(4, 0, 1));	     
	        	
	        	
	        	// The six id checks differ only in the achievement string, and every other id
	        	// unlocks nothing. The try only guards posting the Runnable: an exception thrown
	        	// inside run happens later on the UI thread and is not caught here.
	        	if(lID==5){
					try{
					ResourcesManager.getInstance().activity.runOnUiThread(new Runnable(){
				   	    	@Override
				   	    	public void run(){
				   	    		// The unlock needs the Games API client of a signed-in user, so
				   	    		// nothing is sent when the player is signed out.
				   	    		if (ResourcesManager.getInstance().activity.getGameHelper().isSignedIn()) {  
				   	    	        Games.Achievements.unlock(ResourcesManager.getInstance().activity.getGameHelper().getApiClient(), ResourcesManager.getInstance().activity.getString(R.string.achievement_coldblood));  
				   	    	       
				   	    	    }	
				   	    	}
				    });	
				}catch (Exception e) {
					e.printStackTrace();
				}
				}
				
				if(lID==10){
					try{
					ResourcesManager.getInstance().activity.runOnUiThread(new Runnable(){
				   	    	@Override
				   	    	public void run(){
				   	    		if (ResourcesManager.getInstance().activity.getGameHelper().isSignedIn()) {  
				   	    	        Games.Achievements.unlock(ResourcesManager.getInstance().activity.getGameHelper().getApiClient(), ResourcesManager.getInstance().activity.getString(R.string.achievement_bulletking));  
				   	    	       
				   	    	    }	
				   	    	}
				    });	
				}catch (Exception e) {
					e.printStackTrace();
				}
				}
				
				if(lID==15){
					try{
					ResourcesManager.getInstance().activity.runOnUiThread(new Runnable(){
				   	    	@Override
				   	    	public void run(){
				   	    		if (ResourcesManager.getInstance().activity.getGameHelper().isSignedIn()) {  
				   	    	        Games.Achievements.unlock(ResourcesManager.getInstance().activity.getGameHelper().getApiClient(), ResourcesManager.getInstance().activity.getString(R.string.achievement_bulletshower));  
				   	    	       
				   	    	    }	
				   	    	}
				    });	
				}catch (Exception e) {
					e.printStackTrace();
				}
				}
				
				if(lID==20){
					try{
					ResourcesManager.getInstance().activity.runOnUiThread(new Runnable(){
				   	    	@Override
				   	    	public void run(){
				   	    		if (ResourcesManager.getInstance().activity.getGameHelper().isSignedIn()) {  
				   	    	        Games.Achievements.unlock(ResourcesManager.getInstance().activity.getGameHelper().getApiClient(), ResourcesManager.getInstance().activity.getString(R.string.achievement_mudofblood));  
				   	    	       
				   	    	    }	
				   	    	}
				    });	
				}catch (Exception e) {
					e.printStackTrace();
				}
				}
				
				if(lID==30){
					try{
					ResourcesManager.getInstance().activity.runOnUiThread(new Runnable(){
				   	    	@Override
				   	    	public void run(){
				   	    		if (ResourcesManager.getInstance().activity.getGameHelper().isSignedIn()) {  
				   	    	        Games.Achievements.unlock(ResourcesManager.getInstance().activity.getGameHelper().getApiClient(), ResourcesManager.getInstance().activity.getString(R.string.achievement_giantkiller));  
				   	    	       
				   	    	    }	
				   	    	}
				    });	
				}catch (Exception e) {
					e.printStackTrace();
				}
				}
				
				if(lID==40){
					try{
					ResourcesManager.getInstance().activity.runOnUiThread(new Runnable(){
				   	    	@Override
				   	    	public void run(){
				   	    		if (ResourcesManager.getInstance().activity.getGameHelper().isSignedIn()) {  
				   	    	        Games.Achievements.unlock(ResourcesManager.getInstance().activity.getGameHelper().getApiClient(), ResourcesManager.getInstance().activity.getString(R.string.achievement_insane));  
				   	    	       
				   	    	    }	
				   	    	}
				    });	
				}catch (Exception e) {
					e.printStackTrace();
				}
				}
				
}		
	    
}
