/* Stand-in for AndEngine: simulates no particles; it stands at its emitter and holds whether it spawns. */
package org.anddev.andengine.entity.particle;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.IParticleInitializer;
import org.anddev.andengine.entity.particle.modifier.IParticleModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class ParticleSystem extends Entity {

	private boolean mParticlesSpawnEnabled = true;

	public ParticleSystem(PointParticleEmitter pParticleEmitter, float pRateMinimum,
			float pRateMaximum, int pParticlesMaximum, TextureRegion pTextureRegion) {
		super(pParticleEmitter.getCenterX(), pParticleEmitter.getCenterY());
	}

	/**
	 * These calls are dropped; AndEngine's ParticleSystem keeps the blend function, initializers
	 * and modifiers and applies them to its particles.
	 */
	public void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction) {
	}

	public void addParticleInitializer(IParticleInitializer pParticleInitializer) {
	}

	public void addParticleModifier(IParticleModifier pParticleModifier) {
	}

	public boolean isParticlesSpawnEnabled() {
		return this.mParticlesSpawnEnabled;
	}

	public void setParticlesSpawnEnabled(boolean pParticlesSpawnEnabled) {
		this.mParticlesSpawnEnabled = pParticlesSpawnEnabled;
	}
}
