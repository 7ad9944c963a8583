/*
 * Shows the level-failed screen as an 800 by 480 sprite. display attaches it to the scene at the
 * origin and records the level id, and attachCoin can add a coin icon and a coin count to the
 * window.
 */
package com.brironix.residentevils;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class LevelFailWindow extends Sprite {
	
	private Text coinText;
	public int coins;
	Sprite coin;
	Sprite no,yes;
	public int lID;
	private PhysicsHandler mPhysicsHandler ;
	
	
public LevelFailWindow (VertexBufferObjectManager pSpriteVertexBufferObject) {
		
		super(0, 0, 800, 480, ResourcesManager.getInstance().levelfail_region, pSpriteVertexBufferObject);
		
		 mPhysicsHandler= new PhysicsHandler(this);
		 registerUpdateHandler(mPhysicsHandler);
		
	}

/**
 * coin must be assigned before this is called, because this class never creates it.
 */
public void attachCoin(VertexBufferObjectManager pSpriteVertexBufferObject){
		
	    attachChild(coin);
		coinText = new Text(150, 270, ResourcesManager.getInstance().afterlevelfont, "Score: 0123456789", new TextOptions(HorizontalAlign.LEFT), pSpriteVertexBufferObject);
		coinText.setSkewCenter(0, 0);
		// Shows coins as read at call time, with a trailing minus; for example, 30 becomes "30 -",
		// so coins must be set first.
		coinText.setText(String.valueOf(coins) + " -");
		attachChild(coinText);
		
}

/**
 * Like the completion window, this hides the HUD, stops the camera chasing and attaches the window
 * to the scene, so the window must not already have a parent.
 */
public void display(int lid,Scene scene, Camera camera, int coinsE) {
  	 	
	camera.getHUD().setVisible(false);
    camera.setChaseEntity(null);    
    float x = 0;
    float y = 0;
    setPosition(x, y);
    scene.attachChild(this);
  
    
    lID = lid;
  
}		

}
