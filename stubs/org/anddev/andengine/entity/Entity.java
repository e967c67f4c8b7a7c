/* Stand-in for AndEngine: holds what is set, draws nothing. */
package org.anddev.andengine.entity;

public class Entity {

	/**
	 * These fields have no setter, whereas AndEngine's Entity can be moved with setPosition.
	 */
	private final float mX;
	private final float mY;
	private float mRotation;

	public Entity(float pX, float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public float getRotation() {
		return this.mRotation;
	}

	public void setRotation(float pRotation) {
		this.mRotation = pRotation;
	}
}
