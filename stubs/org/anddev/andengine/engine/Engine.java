/* Stand-in for AndEngine: renders nothing. */
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.TextureManager;

/** While running, updates its scene once a frame from the main looper, its update thread. */
public class Engine implements Runnable {

	private static final long FRAME_MILLIS = 1000 / 60;

	private final TextureManager mTextureManager = new TextureManager();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private long mLastFrameMillis;

	/**
	 * The options are dropped here, whereas AndEngine's Engine keeps them and takes its camera
	 * from them.
	 */
	public Engine(EngineOptions pEngineOptions) {
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(Scene pScene) {
		this.mScene = pScene;
	}

	public void runOnUpdateThread(Runnable pRunnable) {
		this.mHandler.post(pRunnable);
	}

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastFrameMillis = SystemClock.uptimeMillis();
			this.mHandler.postDelayed(this, FRAME_MILLIS);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this);
	}

	@Override
	public void run() {
		long now = SystemClock.uptimeMillis();
		this.mScene.onUpdate((now - this.mLastFrameMillis) / 1000f);
		this.mLastFrameMillis = now;
		this.mHandler.postDelayed(this, FRAME_MILLIS);
	}
}
