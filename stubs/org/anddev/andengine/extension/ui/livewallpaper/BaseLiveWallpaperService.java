/* Stand-in for AndEngine's live wallpaper extension: renders nothing. */
package org.anddev.andengine.extension.ui.livewallpaper;

import android.app.WallpaperManager;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;

import org.anddev.andengine.entity.scene.Scene;

public abstract class BaseLiveWallpaperService extends WallpaperService {

	protected org.anddev.andengine.engine.Engine mEngine;

	public abstract org.anddev.andengine.engine.Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	public abstract void onLoadComplete();

	public org.anddev.andengine.engine.Engine getEngine() {
		return this.mEngine;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		this.mEngine = this.onLoadEngine();
		this.onLoadResources();
		this.mEngine.setScene(this.onLoadScene());
		this.onLoadComplete();
	}

	/** Passes the system's tap command to onTap, and visibility to onResume and onPause. */
	@Override
	public Engine onCreateEngine() {
		return new Engine() {
			@Override
			public Bundle onCommand(String pAction, int pX, int pY, int pZ,
					Bundle pExtras, boolean pResultRequested) {
				if (WallpaperManager.COMMAND_TAP.equals(pAction)) {
					BaseLiveWallpaperService.this.onTap(pX, pY);
				}
				return null;
			}

			@Override
			public void onVisibilityChanged(boolean pVisible) {
				if (pVisible) {
					BaseLiveWallpaperService.this.onResume();
				} else {
					BaseLiveWallpaperService.this.onPause();
				}
			}
		};
	}

	protected void onTap(int pX, int pY) {
	}

	public void onPause() {
		this.mEngine.stop();
	}

	public void onResume() {
		this.mEngine.start();
	}
}
