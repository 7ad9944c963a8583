/*
 * Stand-in for AndEngine (GLES2 branch): org.andengine.entity.particle.modifier.IParticleModifier.
 * No registry here serves AndEngine, so this was written from this project's calls.
 */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.Particle;

public interface IParticleModifier {
	/** Called for each particle on every update of its system, after the particle aged. */
	void onUpdateParticle(Particle pParticle);
}
