/* Stand-in for AndEngine. */
package org.anddev.andengine.entity.particle.emitter;

public class PointParticleEmitter {

	private final float mCenterX;
	private final float mCenterY;

	public PointParticleEmitter(float pCenterX, float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}

	public float getCenterX() {
		return this.mCenterX;
	}

	public float getCenterY() {
		return this.mCenterY;
	}
}
