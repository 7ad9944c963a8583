/*
 * Abstract scene base that copies the engine, activity, vertex buffer manager and camera from the
 * ResourcesManager singleton, then has the subclass build its content.
 */
package com.brironix.residentevils;

import android.app.Activity;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene
{
	protected ResourcesManager resourcesManager;
	protected Engine engine;
	protected Activity activity;
	protected VertexBufferObjectManager vbom;
	protected Camera camera;
	
	
	public BaseScene()
    {
    	this.resourcesManager = ResourcesManager.getInstance();
    	this.engine = resourcesManager.engine;
    	this.activity = resourcesManager.activity;
    	this.vbom = resourcesManager.vbom;
    	this.camera = resourcesManager.camera;
    	// Called from the superclass constructor, so subclass field initializers run after
    	// createScene and would overwrite anything it set in such fields.
    	createScene();
    }
	
	public abstract void createScene();
	
	public abstract void onBackKeyPressed();

	public abstract SceneManager.SceneType getSceneType();
	
	public abstract void disposeScene();
	
	public abstract void onIncomingEvents();
}
