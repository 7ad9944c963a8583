// Stand-in for the AndEngine Box2D extension (org.andengine.extension.physics.box2d.PhysicsWorld):
// the extension is not served by any registry here, so this is written from this project's calls.
// It drives the real libGDX Box2D World.
package org.andengine.extension.physics.box2d;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.GdxNativesLoader;

/** Steps its World by the elapsed time on each update, then updates its connectors in order. */
public class PhysicsWorld implements IUpdateHandler {
	/** 32 pixels make one metre. */
	static final float PIXEL_TO_METER_RATIO = 32.0f;
	protected static final int VELOCITY_ITERATIONS_DEFAULT = 8;
	protected static final int POSITION_ITERATIONS_DEFAULT = 8;

	private static boolean sNativesLoaded;

	protected final World mWorld;
	private final List<PhysicsConnector> mPhysicsConnectors = new ArrayList<PhysicsConnector>();

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep) {
		loadNatives();
		this.mWorld = new World(pGravity, pAllowSleep);
	}

	/** Loads the libGDX and Box2D natives once, before the first World. */
	private static synchronized void loadNatives() {
		if (!sNativesLoaded) {
			GdxNativesLoader.load();
			Box2D.init();
			sNativesLoaded = true;
		}
	}

	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		this.mPhysicsConnectors.add(pPhysicsConnector);
	}

	public Body createBody(final BodyDef pBodyDef) {
		return this.mWorld.createBody(pBodyDef);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mWorld.step(pSecondsElapsed, VELOCITY_ITERATIONS_DEFAULT, POSITION_ITERATIONS_DEFAULT);
		this.updateConnectors(pSecondsElapsed);
	}

	protected void updateConnectors(final float pSecondsElapsed) {
		// By index, so a connector registered during the pass does not break it.
		for (int i = 0; i < this.mPhysicsConnectors.size(); i++) {
			this.mPhysicsConnectors.get(i).onUpdate(pSecondsElapsed);
		}
	}

	@Override
	public void reset() {
		for (int i = 0; i < this.mPhysicsConnectors.size(); i++) {
			this.mPhysicsConnectors.get(i).reset();
		}
	}
}
