/*
 * Stand-in for AndEngine (GLES2 branch): org.andengine.entity.particle.ParticleSystem.
 * No registry here serves AndEngine, so this was written from this project's calls.
 *
 * On each update it creates particles at a rate (per second) between pRateMinimum and
 * pRateMaximum, from the factory at the emitter point and attached as its own children, until
 * pParticlesMaximum exist (particles here never expire). Every particle then ages, moves by its
 * velocity and goes through the particle modifiers; the children are updated as usual.
 */
package org.andengine.entity.particle;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.IEntityFactory;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;

public class ParticleSystem extends Entity {
	private static final Random RANDOM = new Random();

	private final IEntityFactory mEntityFactory;
	private final PointParticleEmitter mParticleEmitter;
	private final float mRateMinimum;
	private final float mRateMaximum;
	private final int mParticlesMaximum;
	private final ArrayList<IParticleInitializer> mParticleInitializers = new ArrayList<IParticleInitializer>();
	private final ArrayList<IParticleModifier> mParticleModifiers = new ArrayList<IParticleModifier>();
	private final ArrayList<Particle> mParticles = new ArrayList<Particle>();
	private float mParticlesDueCount;

	public ParticleSystem(final IEntityFactory pEntityFactory, final PointParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum) {
		this.mEntityFactory = pEntityFactory;
		this.mParticleEmitter = pParticleEmitter;
		this.mRateMinimum = pRateMinimum;
		this.mRateMaximum = pRateMaximum;
		this.mParticlesMaximum = pParticlesMaximum;
	}

	public void addParticleInitializer(final IParticleInitializer pParticleInitializer) {
		this.mParticleInitializers.add(pParticleInitializer);
	}

	public void addParticleModifier(final IParticleModifier pParticleModifier) {
		this.mParticleModifiers.add(pParticleModifier);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		final float rate = this.mRateMinimum + RANDOM.nextFloat() * (this.mRateMaximum - this.mRateMinimum);
		this.mParticlesDueCount += rate * pSecondsElapsed;
		while (this.mParticlesDueCount >= 1 && this.mParticles.size() < this.mParticlesMaximum) {
			this.mParticlesDueCount--;
			this.spawnParticle();
		}
		if (this.mParticles.size() >= this.mParticlesMaximum) {
			this.mParticlesDueCount = 0;
		}
		for (final Particle particle : this.mParticles) {
			particle.onUpdate(pSecondsElapsed);
			for (final IParticleModifier modifier : this.mParticleModifiers) {
				modifier.onUpdateParticle(particle);
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	private void spawnParticle() {
		final IEntity entity = this.mEntityFactory.create(this.mParticleEmitter.getCenterX(), this.mParticleEmitter.getCenterY());
		final Particle particle = new Particle(entity);
		for (final IParticleInitializer initializer : this.mParticleInitializers) {
			initializer.onInitializeParticle(particle);
		}
		for (final IParticleModifier modifier : this.mParticleModifiers) {
			modifier.onUpdateParticle(particle);
		}
		this.mParticles.add(particle);
		this.attachChild(entity);
	}
}
