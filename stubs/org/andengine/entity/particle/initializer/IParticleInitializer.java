/*
 * Stand-in for AndEngine (GLES2 branch): org.andengine.entity.particle.initializer.IParticleInitializer.
 * No registry here serves AndEngine, so this was written from this project's calls.
 */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.particle.Particle;

public interface IParticleInitializer {
	void onInitializeParticle(Particle pParticle);
}
