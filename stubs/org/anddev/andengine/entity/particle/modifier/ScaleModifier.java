/* Stand-in for AndEngine: no particles are simulated. */
package org.anddev.andengine.entity.particle.modifier;

public class ScaleModifier implements IParticleModifier {

	public ScaleModifier(float pFromScale, float pToScale, float pFromTime,
			float pToTime) {
	}
}
