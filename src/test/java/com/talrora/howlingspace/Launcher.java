/*
 * Runs as a JUnit test so that Robolectric supplies an Android runtime, and takes its input from
 * the system properties background, speed, taps and seconds. run passes any background or speed to
 * choose first, so those values are in the shared preferences file before the wallpaper service is
 * created. It then shows the wallpaper, sends the taps and advances the main looper one second at
 * a time. Frames and posted tap work all run on the test thread, and nothing is asserted, so the
 * printed lines are the only output.
 */
package com.talrora.howlingspace;

import android.app.WallpaperManager;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.widget.SeekBar;

import java.util.concurrent.TimeUnit;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: plays the system's part for the live wallpaper under Robolectric. It shows the
 * wallpaper, sends each tap of -Dtaps="x,y;x,y" as the system's tap command, runs the main looper
 * for -Dseconds and prints what the scene holds each second.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void run() {
		String background = System.getProperty("background");
		String speed = System.getProperty("speed");
		// With neither property set, the settings screen is never opened, and whatever is already
		// stored stays in effect.
		if (background != null || speed != null) {
			choose(background, speed);
		}
		WallpaperActivity service = Robolectric.buildService(WallpaperActivity.class).create().get();
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onVisibilityChanged(true);
		// The empty default splits into one empty string, which isBlank skips. Each entry must be
		// two integers around a comma, so "160,235" taps the camera's (240, 400); a malformed
		// entry throws and ends the run.
		for (String tap : System.getProperty("taps", "").split(";")) {
			if (!tap.isBlank()) {
				String[] xy = tap.split(",");
				engine.onCommand(WallpaperManager.COMMAND_TAP, Integer.parseInt(xy[0].trim()),
						Integer.parseInt(xy[1].trim()), 0, null, false);
			}
		}
		Scene scene = service.getEngine().getScene();
		// Integer.getInteger is read again on every pass and defaults to 5; zero or a negative
		// value prints nothing.
		for (int second = 1; second <= Integer.getInteger("seconds", 5); second++) {
			// Moving the clock one second runs, in time order, the engine's 16 ms frames and
			// anything the taps posted.
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
			System.out.println(second + " s:");
			for (int i = 0; i < scene.getChildCount(); i++) {
				Entity child = scene.getChild(i);
				// Children print in scene order with the background first; after one second that
				// is about "Sprite at (-240.0, -80.0), rotation 2.50".
				System.out.printf("  %s at (%.1f, %.1f), rotation %.2f%n", child.getClass().getSimpleName(),
						child.getX(), child.getY(), child.getRotation());
			}
		}
	}

	/** Opens the settings screen as the wallpaper picker does and makes the choices there. */
	private void choose(String background, String speed) {
		// setup() takes the activity through create, start, resume and visible, so the list rows
		// exist before they are looked up.
		SpaceSettings settings = Robolectric.buildActivity(SpaceSettings.class).setup().get();
		if (background != null) {
			((ListPreference) settings.findPreference("planetcolors")).setValue(background);
		}
		if (speed != null) {
			SeekBar bar = settings.getListView().findViewById(R.id.seekBar);
			// x is the left padding plus the share speed/max of the track, so max 10 and speed 5
			// land on the track's middle. A speed above max lands past the track, and the bar then
			// clamps to its maximum.
			float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight())
					* Integer.parseInt(speed) / (float) bar.getMax();
			// A press and a release at one point go through the bar's own touch handling, as a
			// user's tap would, instead of calling setProgress.
			for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
				bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, bar.getHeight() / 2f, 0));
			}
		}
		PreferenceScreen screen = settings.getPreferenceScreen();
		for (int i = 0; i < screen.getPreferenceCount(); i++) {
			Preference row = screen.getPreference(i);
			// getAll().get gives null for a key that was never stored, so an untouched row prints
			// "null".
			System.out.println(row.getTitle() + ": " + row.getSharedPreferences().getAll().get(row.getKey()));
		}
	}
}
