/* Stand-in for AndEngine. */
package org.anddev.andengine.opengl.texture.region;

public class TextureRegion {

	private final int mWidth;
	private final int mHeight;

	/**
	 * AndEngine's TextureRegion also takes its texture and a position on it.
	 */
	public TextureRegion(int pWidth, int pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}
}
