/*
 * Drives the wallpaper service as the system would, through the WallpaperService.Engine that
 * onCreateEngine returns. Making it visible starts AndEngine's frame loop, hiding it stops the
 * loop, and taps arrive as COMMAND_TAP. Nothing moves until the main looper is idled, so each test
 * sets time, frames and tap handling itself. Child 0 is the background, child 1 the foreground,
 * and bursts come after them.
 */
package com.talrora.howlingspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperManager;
import android.service.wallpaper.WallpaperService;

import java.util.concurrent.TimeUnit;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {

	private WallpaperService.Engine engine;
	private Scene scene;

	@Before
	public void show() {
		WallpaperActivity service = Robolectric.buildService(WallpaperActivity.class).create().get();
		engine = service.onCreateEngine();
		engine.onVisibilityChanged(true);
		scene = service.getEngine().getScene();
	}

	/**
	 * It is static so SpaceSettingsTest can share it. It moves the clock by millis and runs
	 * everything that falls due, including each 16 ms frame; idle(0) runs only work that is
	 * already due.
	 */
	static void idle(long millis) {
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
	}

	/** Taps at screen pixels; Robolectric's screen is 320×470, so (160, 235) is the camera's (240, 400). */
	private void tap(int x, int y) {
		engine.onCommand(WallpaperManager.COMMAND_TAP, x, y, 0, null, false);
	}

	private float backgroundRotation() {
		return scene.getChild(0).getRotation();
	}

	@Test
	public void buildsTheBackgroundCentredWithTheForegroundOnTop() {
		idle(100);
		assertEquals(2, scene.getChildCount());
		Entity background = scene.getChild(0);
		assertTrue(background instanceof Sprite);
		// (480 − 960)/2 = −240 and (800 − 960)/2 = −80, which is a 960-pixel background centred on
		// the 480×800 camera.
		assertEquals((480 - 960) / 2f, background.getX(), 0);
		assertEquals((800 - 960) / 2f, background.getY(), 0);
		assertEquals(480, ((Sprite) scene.getChild(1)).getWidth(), 0);
	}

	@Test
	public void turnsWhileShownAndHoldsAngleAndTimeWhileHidden() {
		idle(1000);
		float shown = backgroundRotation();
		// Frames fall every 16 ms, so the last one in this second is at 992 ms; at 2.5 degrees per
		// second that is about 2.48 degrees.
		assertEquals(2.5f, shown, 0.2f);
		tap(160, 235);
		engine.onVisibilityChanged(false);
		idle(5000);
		assertEquals(shown, backgroundRotation(), 0);
		engine.onVisibilityChanged(true);
		// start reads the time afresh, so the first frame back counts 16 ms rather than the 5
		// hidden seconds, and two seconds add 5 degrees.
		idle(2000);
		assertEquals(shown + 5, backgroundRotation(), 0.1f);
		// The burst tapped before hiding is still there, because it ages only while frames run and
		// has had 2 s of them.
		assertEquals(3, scene.getChildCount());
		idle(143_000);
		// Shown time totals 1 + 2 + 143 = 146 s, and 146 × 2.5 = 365 degrees, which the test
		// expects wrapped to 5.
		assertEquals((146 * 2.5f) % 360, backgroundRotation(), 0.2f);
	}

	@Test
	public void aTapMakesABurstThatStopsAndGoesOnItsOwnTime() throws InterruptedException {
		idle(100);
		Thread touch = new Thread(() -> tap(160, 235));
		touch.start();
		touch.join();
		// The touch thread only hands the tap on; the scene changes on the update thread.
		assertEquals(2, scene.getChildCount());
		// idle(0) runs the posted tap without moving the clock, so the burst becomes child 2
		// before any frame runs.
		idle(0);
		ParticleSystem first = (ParticleSystem) scene.getChild(2);
		// The burst stands at its emitter's centre, which sits 16 up and to the left of the tapped
		// camera point (240, 400).
		assertEquals(240 - 16, first.getX(), 0.01f);
		assertEquals(400 - 16, first.getY(), 0.01f);
		idle(600);
		assertFalse(first.isParticlesSpawnEnabled());
		idle(400);
		tap(160, 235);
		idle(1600);
		// At 2.6 s the first burst is gone and the second, tapped at 1 s, remains; it too is gone
		// by 3.6 s.
		assertEquals(3, scene.getChildCount());
		assertTrue(scene.getChild(2) != first);
		idle(1000);
		assertEquals(2, scene.getChildCount());
	}

	@Test
	public void burstsEndingOnTheSameTickAreAllRemovedThen() {
		// Ticks by hand: the looper only runs the taps, so no frame comes between.
		scene.onUpdate(2 / 40f);
		tap(100, 100);
		tap(200, 200);
		idle(0);
		assertEquals(4, scene.getChildCount());
		// Each pass is one 25 ms tick; looping until the count changes shows both bursts leave on
		// the same tick, going from 4 straight to 2.
		do {
			scene.onUpdate(1 / 40f);
		} while (scene.getChildCount() == 4);
		assertEquals(2, scene.getChildCount());
	}
}
