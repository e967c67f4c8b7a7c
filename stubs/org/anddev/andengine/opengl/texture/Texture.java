/* Stand-in for AndEngine: no pixels are held or uploaded. */
package org.anddev.andengine.opengl.texture;

public class Texture {

	public Texture(int pWidth, int pHeight, TextureOptions pTextureOptions) {
	}
}
