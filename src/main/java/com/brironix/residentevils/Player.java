/*
 * An animated sprite textured from ResourcesManager's player region, with a dynamic Box2D box body
 * built in the constructor and linked to the sprite by a connector. The connector copies the
 * body's position to the sprite but not its rotation. On each update it also advances the camera
 * by a tenth of a second.
 */
package com.brironix.residentevils;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The player, drawn from the equipped gun's sheet and moved through its Box2D body by the stick.
 */
public class Player extends AnimatedSprite {
	public Body body;

	public Player(float pX, float pY, VertexBufferObjectManager vbo, final Camera camera, final PhysicsWorld mPhysicsWorld) {
		super(pX, pY, ResourcesManager.getInstance().mPlayersTextureRegion, vbo);
		this.createPhysics(camera, mPhysicsWorld);
	}

	private void createPhysics(final Camera camera, PhysicsWorld mPhysicsWorld) {
		// Zero density, friction and restitution; the fixed rotation keeps the box upright when it
		// hits a wall.
		body = PhysicsFactory.createBoxBody(mPhysicsWorld, this, BodyDef.BodyType.DynamicBody, PhysicsFactory.createFixtureDef(0, 0.0f, 0.0f));
		body.setUserData("player");
		body.setFixedRotation(true);
		// The false flag leaves the sprite's rotation alone, so the aiming angle set on the player
		// is not overwritten by the body.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, body, true, false) {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				camera.onUpdate(0.1f);
			}
		});
	}

	/**
	 * Plays the six frames of the sheet in a loop.
	 */
	public void setRunning() {
		final long[] PLAYER_ANIMATE = new long[] { 100, 100, 100, 100, 100, 100 };
		// Frames 0 to 5 inclusive, 100 ms each, looping, give a 600 ms cycle.
		animate(PLAYER_ANIMATE, 0, 5, true);
	}
}
