/* Stand-in for AndEngine: there is no GPU to load textures into. */
package org.anddev.andengine.opengl.texture;

public class TextureManager {

	public void loadTexture(Texture pTexture) {
	}

	public void loadTextures(Texture... pTextures) {
	}

	/** Accepts a texture that was never loaded, null included. */
	public void unloadTexture(Texture pTexture) {
	}
}
