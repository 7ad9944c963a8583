/*
 * Builds an inventory screen of six gun sprites on a background, where tapping a gun stores a gun
 * number and a speed through SaveManager and shows a toast. The stored total XP is read once in
 * createScene. Each gun except the pistol compares that value with its own threshold (4, 10, 20,
 * 50, 100) on its first update frame. When XP is below the threshold, it attaches a faded lock
 * sprite and marks itself locked for the life of the scene, so tapping it only shows the XP
 * requirement. The back key returns to the menu through SceneManager.
 */
package com.brironix.residentevils;

import android.widget.Toast;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

public class InvScene extends BaseScene {
	
	/**
	 * The total XP captured when the scene is created; the lock checks use this snapshot and do
	 * not see later changes.
	 */
	int xp;
	int getSpeed;
	/**
	 * The gun sprites are kept in fields but are only used inside createGuns after construction.
	 */
	Sprite pistol;
	Sprite minigun;
	Sprite rifle;
	Sprite machine;
	Sprite insane;
	Sprite killer;
	/**
	 * Holds the most recently created lock overlay; each createLock call overwrites it, so callers
	 * must style it right after creating it.
	 */
	Sprite lock;
	
	@Override
	public void createScene() {
		// This must run before createGuns, because the lock checks in the gun sprites read xp.
		xp = SaveManager.getInstance().getTotalXP();
		createBackground();
		createGuns();
		
	}	

	@Override
	public void onBackKeyPressed() {
		// SceneManager performs the switch back to the menu scene.
		SceneManager.getInstance().MenuSceneCallback();
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_INV;
	}
	
	@Override
	public void disposeScene() {

		
	}
	
	@Override
	public void onIncomingEvents(){

	}
	
	private void createBackground() {
		// The full-screen background is attached first so the guns, which are attached later, draw
		// on top of it.
		attachChild(new Sprite(0, 0, resourcesManager.inv_background_region, vbom)
		{
		    @Override
		    protected void preDraw(GLState pGLState, Camera pCamera) 
		    {
		       super.preDraw(pGLState, pCamera);
		       // Turns on GL dithering before each draw of this sprite; every gun sprite repeats
		       // this.
		       pGLState.enableDither();
		    }
		});
	}

	/**
	 * Each gun follows the same pattern: create the sprite, attach it for drawing, then register
	 * it as a touch area so onAreaTouched is called.
	 */
	private void createGuns() {
		// The pistol has no lock and no XP check, so it can always be equipped.
		pistol = new Sprite(420 , 140, resourcesManager.pistol_region, vbom)
		{
		    @Override
		    protected void preDraw(GLState pGLState, Camera pCamera) 
		    {
		       	super.preDraw(pGLState, pCamera);
		       	pGLState.enableDither();
		    }
		    @Override
		    protected void onManagedUpdate(final float pSecondsElapsed) {
		    	super.onManagedUpdate(pSecondsElapsed);
		    }
		    @Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,	
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
		    	if(pSceneTouchEvent.isActionDown()) {
		    		// Pressing enlarges the sprite from scale 1 to 1.2 over 0.1 seconds.
		    		registerEntityModifier(new ScaleModifier(0.1f,1f,1.2f));
		    	} 
		    	else if (pSceneTouchEvent.isActionUp()){
		    		// A modifier from 1 to 1 sets the scale straight back to normal after the
		    		// press.
		    		registerEntityModifier(new ScaleModifier(0.1f,1f,1f));
		    		// The pistol stores gun number 1 and speed 500; the other guns store numbers 2
		    		// to 6 with speeds 400, 300, 200, 130 and 100.
		    		SaveManager.getInstance().setNextGun(1);
		    		SaveManager.getInstance().setNextSpeed(500);
		    		try{
		    		// Toasts must be shown on the Android UI thread, so the touch handler posts
		    		// them through runOnUiThread.
		    		resourcesManager.activity.runOnUiThread(new Runnable() {
						  @Override
						  public void run() {
							  Toast.makeText(activity.getApplicationContext(), "Pistol Equiped", Toast.LENGTH_LONG).show();
						  }
						});
		    		} catch(Exception e){
		    			e.printStackTrace();
		    		}
		    	}
		    	else if (pSceneTouchEvent.isActionMove()){
		    	}
		    	// Returning true consumes the touch, so nothing else receives it.
		    	return true;
			}
		};
		attachChild(pistol);
		registerTouchArea(pistol);
		// The minigun is locked when the XP snapshot is below 4; at exactly 4 it is unlocked.
		minigun = new Sprite(620 , 140, resourcesManager.minigun_region, vbom)
		{
			// Each gun has its own lock flag; it starts false and is only ever set to true, never
			// cleared.
			Boolean isLock=false;
		    @Override
		    protected void preDraw(GLState pGLState, Camera pCamera) 
		    {
		       	super.preDraw(pGLState, pCamera);
		       	pGLState.enableDither();
		    }
		    @Override
		    protected void onManagedUpdate(final float pSecondsElapsed) {
		    	super.onManagedUpdate(pSecondsElapsed);
		    	// the lock overlay is attached only once
		    	if(xp < 4 && !isLock) {
		    		// The lock is placed in the gun's local coordinates from its scene position:
		    		// 620/150 ≈ 4.13 and 140/15 ≈ 9.33.
		    		createLock(this,this.getX()/150,this.getY()/15);
		    		// The lock is faded to 30% opacity so the gun under it stays visible.
		    		lock.setAlpha(0.3f);
		    		isLock = true;
		    	}
		    }
		    @Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,	
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
		    	if(pSceneTouchEvent.isActionDown()) {
		    		registerEntityModifier(new ScaleModifier(0.1f,1f,1.2f));
		    	} 
		    	else if (pSceneTouchEvent.isActionUp()){
		    		registerEntityModifier(new ScaleModifier(0.1f,1f,1f));
		    		// A locked gun only reports its XP requirement and does not change the saved
		    		// gun or speed.
		    		if(isLock){
		    			try{
				    		resourcesManager.activity.runOnUiThread(new Runnable() {
								  @Override
								  public void run() {
									  Toast.makeText(activity.getApplicationContext(), "NEED 4 XP", Toast.LENGTH_LONG).show();
								  }
								});
				    		} catch(Exception e){
				    			e.printStackTrace();
		    			}
			    	}
			    	else{
			    		// This branch is reached only when the XP snapshot met the threshold.
			    		SaveManager.getInstance().setNextGun(2);
			    		SaveManager.getInstance().setNextSpeed(400);
			    		try{
			    		resourcesManager.activity.runOnUiThread(new Runnable() 
			    		{
							@Override
							public void run() {
							  Toast.makeText(activity.getApplicationContext(), "Minigun Equiped", Toast.LENGTH_LONG).show();
							}
						});
			    		} catch(Exception e){
			    			e.printStackTrace();
			    		}
			    	}
		    	}
		    	else if (pSceneTouchEvent.isActionMove()){
		    	}
		    	return true;
			}
		};
		attachChild(minigun);
		registerTouchArea(minigun);
		// The rifle needs 10 XP; below that it gets a lock.
		rifle = new Sprite(400 , 260, resourcesManager.rifle_region, vbom)		{
			Boolean isLock=false;
	        @Override
	        protected void preDraw(GLState pGLState, Camera pCamera) 
	        {
	               super.preDraw(pGLState, pCamera);
	               pGLState.enableDither();
	        }
	        @Override
	        protected void onManagedUpdate(float pSecondsElapsed) {
	        	super.onManagedUpdate(pSecondsElapsed);
	        	if(xp < 10 && !isLock) {
		    		// The Y divisor here is 30, so the lock sits at about (400/150, 260/30) ≈
		    		// (2.67, 8.67).
		    		createLock(this,this.getX()/150,this.getY()/30);
		    		lock.setAlpha(0.3f);
		    		isLock = true;
	        	}
	        }
	        @Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
	                        final float pTouchAreaLocalX,
	                        final float pTouchAreaLocalY) {
	        	if(pSceneTouchEvent.isActionDown()) {
	        		registerEntityModifier(new ScaleModifier(0.1f,1f,1.2f));
	        	} 
	        	else if (pSceneTouchEvent.isActionUp()){
	        		registerEntityModifier(new ScaleModifier(0.1f,1f,1));
	        		if(isLock){
		    			try{
				    		resourcesManager.activity.runOnUiThread(new Runnable() {
								  @Override
								  public void run() {
									  Toast.makeText(activity.getApplicationContext(), "NEED 10 XP", Toast.LENGTH_LONG).show();
								  }
								});
				    		} catch(Exception e){
				    			e.printStackTrace();
		    			}
			    	}
			    	else{
			    		SaveManager.getInstance().setNextGun(3);
			    		SaveManager.getInstance().setNextSpeed(300);
			    		try{
			    		resourcesManager.activity.runOnUiThread(new Runnable() {
							  @Override
							  public void run() {
								  Toast.makeText(activity.getApplicationContext(), "Rifle Equiped", Toast.LENGTH_LONG).show();
							  }
							});
			    		} catch(Exception e){
			    			e.printStackTrace();
			    		}
			    	}
	        	}
	        	else if (pSceneTouchEvent.isActionMove()){
	        	}
	        	return true;
	        }
		};
		attachChild(rifle);
		registerTouchArea(rifle);
		// The machine gun needs 20 XP.
		machine = new Sprite(610 , 250, resourcesManager.machine_region, vbom)		{
			Boolean isLock=false;
	        @Override
	        protected void preDraw(GLState pGLState, Camera pCamera) 
	        {
	               super.preDraw(pGLState, pCamera);
	               pGLState.enableDither();
	        }
	        @Override
	        protected void onManagedUpdate(float pSecondsElapsed) {
	        	super.onManagedUpdate(pSecondsElapsed);
	        	if(xp < 20 && !isLock) {
		    		// The lock is placed at about (610/150, 250/15) ≈ (4.07, 16.67).
		    		createLock(this,this.getX()/150,this.getY()/15);
		    		lock.setAlpha(0.3f);
		    		isLock = true;
	        	}
	        }
	        @Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
	                        final float pTouchAreaLocalX,
	                        final float pTouchAreaLocalY) {
	        	if(pSceneTouchEvent.isActionDown()) {
	        		registerEntityModifier(new ScaleModifier(0.1f,1f,1.2f));
	        	} 
	        	else if (pSceneTouchEvent.isActionUp()){
	        		registerEntityModifier(new ScaleModifier(0.1f,1f,1f));
	        		if(isLock){
		    			try{
				    		resourcesManager.activity.runOnUiThread(new Runnable() {
								  @Override
								  public void run() {
									  Toast.makeText(activity.getApplicationContext(), "NEED 20 XP", Toast.LENGTH_LONG).show();
								  }
								});
				    		} catch(Exception e){
				    			e.printStackTrace();
		    			}
			    	}
			    	else{
			    		SaveManager.getInstance().setNextGun(4);
			    		SaveManager.getInstance().setNextSpeed(200);
			    		try{
			    		resourcesManager.activity.runOnUiThread(new Runnable() {
							  @Override
							  public void run() {
								  Toast.makeText(activity.getApplicationContext(), "Machine Gun Equiped", Toast.LENGTH_LONG).show();
							  }
							});
			    		} catch(Exception e){
			    			e.printStackTrace();
			    		}
			    	}
	        	}
	        	else if (pSceneTouchEvent.isActionMove()){
	        	}
	        	return true;
	        }
		};
		attachChild(machine);
		registerTouchArea(machine);
		// This gun needs 50 XP.
		insane = new Sprite(400 , 370, resourcesManager.insane_region, vbom)		{
			Boolean isLock=false;
	        @Override
	        protected void preDraw(GLState pGLState, Camera pCamera) 
	        {
	               super.preDraw(pGLState, pCamera);
	               pGLState.enableDither();
	        }
	        @Override
	        protected void onManagedUpdate(float pSecondsElapsed) {
	        	super.onManagedUpdate(pSecondsElapsed);
	        	if(xp < 50 && !isLock) {
		    		// The lock is placed at about (400/150, 370/30) ≈ (2.67, 12.33).
		    		createLock(this,this.getX()/150,this.getY()/30);
		    		lock.setAlpha(0.3f);
		    		isLock = true;
	        	}
	        }
	        @Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
	                        final float pTouchAreaLocalX,
	                        final float pTouchAreaLocalY) {
	        	if(pSceneTouchEvent.isActionDown()) {
	        		registerEntityModifier(new ScaleModifier(0.1f,1f,1.2f));
	        	} 
	        	else if (pSceneTouchEvent.isActionUp()){
	        		registerEntityModifier(new ScaleModifier(0.1f,1f,1f));
	        		if(isLock){
		    			try{
				    		resourcesManager.activity.runOnUiThread(new Runnable() {
								  @Override
								  public void run() {
									  Toast.makeText(activity.getApplicationContext(), "NEED 50 XP", Toast.LENGTH_LONG).show();
								  }
								});
				    		} catch(Exception e){
				    			e.printStackTrace();
		    			}
			    	}
			    	else{
			    		SaveManager.getInstance().setNextGun(5);
			    		SaveManager.getInstance().setNextSpeed(130);
			    		try{
			    		resourcesManager.activity.runOnUiThread(new Runnable() {
							  @Override
							  public void run() {
								  Toast.makeText(activity.getApplicationContext(), "Insane Bulltose Equiped", Toast.LENGTH_LONG).show();
							  }
							});
			    		} catch(Exception e){
			    			e.printStackTrace();
			    		}
			    	}
	        	}
	        	else if (pSceneTouchEvent.isActionMove()){
	        	}
	        	return true;
	        }
		};
		attachChild(insane);
		registerTouchArea(insane);
		// This gun needs 100 XP, the highest threshold.
		killer = new Sprite(610 , 360, resourcesManager.killer_region, vbom)		{
			Boolean isLock=false;
	        @Override
	        protected void preDraw(GLState pGLState, Camera pCamera) 
	        {
	               super.preDraw(pGLState, pCamera);
	               pGLState.enableDither();
	        }
	        @Override
	        protected void onManagedUpdate(float pSecondsElapsed) {
	        	super.onManagedUpdate(pSecondsElapsed);
	        	if(xp < 100 && !isLock) {
		    		// The lock is placed at about (610/150, 360/15) ≈ (4.07, 24).
		    		createLock(this,this.getX()/150,this.getY()/15);
		    		lock.setAlpha(0.3f);
		    		isLock = true;
	        	}
	        }
	        @Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
	                        final float pTouchAreaLocalX,
	                        final float pTouchAreaLocalY) {
	        	if(pSceneTouchEvent.isActionDown()) {
	        		registerEntityModifier(new ScaleModifier(0.1f,1f,1.2f));
	        	} 
	        	else if (pSceneTouchEvent.isActionUp()){
	        		registerEntityModifier(new ScaleModifier(0.1f,1f,1f));
	        		if(isLock){
		    			try{
				    		resourcesManager.activity.runOnUiThread(new Runnable() {
								  @Override
								  public void run() {
									  Toast.makeText(activity.getApplicationContext(), "NEED 100 XP", Toast.LENGTH_LONG).show();
								  }
								});
				    		} catch(Exception e){
				    			e.printStackTrace();
		    			}
			    	}
			    	else{
			    		// This gun has the highest number, 6, and the lowest speed value, 100.
			    		SaveManager.getInstance().setNextGun(6);
			    		SaveManager.getInstance().setNextSpeed(100);
			    		try{
			    		resourcesManager.activity.runOnUiThread(new Runnable() {
							  @Override
							  public void run() {
								  Toast.makeText(activity.getApplicationContext(), "Killer Thong Equiped", Toast.LENGTH_LONG).show();
							  }
							});
			    		} catch(Exception e){
			    			e.printStackTrace();
			    		}
			    	}
	        	}
	        	else if (pSceneTouchEvent.isActionMove()){
	        	}
	        	return true;
	        }
		};
		attachChild(killer);
		registerTouchArea(killer);
	}
	/**
	 * Creates a new lock sprite and attaches it as a child of the given gun, so x and y are
	 * relative to that gun and the lock moves and scales with it. It also replaces the shared lock
	 * field.
	 */
	public void createLock(Sprite temp, float x,float y){
		lock = new Sprite(x , y, resourcesManager.lock_region, vbom);
		temp.attachChild(lock);
	}
}
