/* Stand-in for AndEngine: no particles are simulated. */
package org.anddev.andengine.entity.particle.initializer;

public class ColorInitializer implements IParticleInitializer {

	public ColorInitializer(float pMinRed, float pMaxRed, float pMinGreen,
			float pMaxGreen, float pMinBlue, float pMaxBlue) {
	}
}
