// Stand-in for AndEngine GLES2 (org.andengine.util.math.MathUtils): the real engine is not served
// by any registry here, so this is written from this project's calls.
package org.andengine.util.math;

import java.util.Random;

public class MathUtils {
	private static final Random RANDOM = new Random();

	/** A uniform value in [pMin, pMax). */
	public static float random(final float pMin, final float pMax) {
		return pMin + RANDOM.nextFloat() * (pMax - pMin);
	}
}
