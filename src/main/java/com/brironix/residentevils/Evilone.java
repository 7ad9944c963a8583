/*
 * Animated enemy sprite backed by a dynamic Box2D box body that is created at construction, tagged
 * "evilone" and kept from rotating. A physics connector copies the body's position onto the sprite
 * on each update and refreshes the camera. A separate PhysicsHandler applies the velocity and
 * acceleration that moveEvil sets.
 */
package com.brironix.residentevils;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Evilone extends AnimatedSprite {
	public Body body;
	private PhysicsHandler mPhysicsHandler;
	private float originX , originY;
	
	public Evilone(float pX, float pY,
			VertexBufferObjectManager vbo, final Camera camera, final PhysicsWorld mPhysicsWorld) {
		super(pX, pY, ResourcesManager.getInstance().evilone_region,vbo);

		this.createPhysics(camera,mPhysicsWorld);
		originX = pX; originY = pY;
		mPhysicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(mPhysicsHandler);
		
	}
	private void createPhysics(final Camera camera, PhysicsWorld mPhysicsWorld)
	{
		// The fixture has zero density, elasticity and friction.
		body = PhysicsFactory.createBoxBody(mPhysicsWorld, this, BodyDef.BodyType.DynamicBody, PhysicsFactory.createFixtureDef(0, 0.00f, 0.0f));
		body.setUserData("evilone");
		body.setFixedRotation(true);
		// The flags true, false make the connector sync position only, not rotation.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, body, true, false)
		{
			@Override
			public void onUpdate(float pSecondsElapsed)
			{
				super.onUpdate(pSecondsElapsed);
				camera.onUpdate(0.1f);
			}
		});
	}
	public void moveEvil(float x,float y){
		// The inputs are scaled per axis; moveEvil(2, 1) gives a velocity of (30, 10) plus a
		// constant Y acceleration of 100.
		mPhysicsHandler.setVelocityX(x*15);
		mPhysicsHandler.setVelocityY(y*10);
		mPhysicsHandler.setAccelerationY(100);
	}

}
