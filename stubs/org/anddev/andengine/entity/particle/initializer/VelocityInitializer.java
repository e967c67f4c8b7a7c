/* Stand-in for AndEngine: no particles are simulated. */
package org.anddev.andengine.entity.particle.initializer;

public class VelocityInitializer implements IParticleInitializer {

	public VelocityInitializer(float pMinVelocityX, float pMaxVelocityX,
			float pMinVelocityY, float pMaxVelocityY) {
	}
}
