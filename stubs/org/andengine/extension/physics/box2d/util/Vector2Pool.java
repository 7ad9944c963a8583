// Stand-in for the AndEngine Box2D extension (org.andengine.extension.physics.box2d.util.Vector2Pool):
// the extension is not served by any registry here, so this is written from this project's calls.
package org.andengine.extension.physics.box2d.util;

import java.util.ArrayDeque;

import com.badlogic.gdx.math.Vector2;

/** Recycled vectors are handed out again by obtain(). */
public class Vector2Pool {
	private static final ArrayDeque<Vector2> POOL = new ArrayDeque<Vector2>();

	public static synchronized Vector2 obtain(final float pX, final float pY) {
		final Vector2 vector = POOL.poll();
		return (vector != null) ? vector.set(pX, pY) : new Vector2(pX, pY);
	}

	public static synchronized void recycle(final Vector2 pVector2) {
		POOL.push(pVector2);
	}
}
