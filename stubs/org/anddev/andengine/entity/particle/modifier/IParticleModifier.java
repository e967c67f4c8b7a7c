/* Stand-in for AndEngine: no particles are simulated. */
package org.anddev.andengine.entity.particle.modifier;

public interface IParticleModifier {
}
