/* Stand-in for AndEngine: no particles are simulated. */
package org.anddev.andengine.entity.particle.modifier;

public class AlphaModifier implements IParticleModifier {

	public AlphaModifier(float pFromAlpha, float pToAlpha, float pFromTime,
			float pToTime) {
	}
}
