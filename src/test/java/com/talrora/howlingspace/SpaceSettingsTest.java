/*
 * Checks the settings screen against a running wallpaper under Robolectric. showWallpaper builds
 * the service, shows it and idles one second so the background has already turned. open builds a
 * fresh settings activity on every call, and rotationRow builds the rotation row from a chosen
 * summary. Time moves only through idle, which is shared with WallpaperActivityTest and runs the
 * main looper where the wallpaper's frames and posted work happen.
 */
package com.talrora.howlingspace;

import static com.talrora.howlingspace.WallpaperActivityTest.idle;
import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.anddev.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpaceSettingsTest {

	/**
	 * The test opens the file by the same name the screen writes to, so it reads exactly what the
	 * screen stored.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences(WallpaperActivity.SHARED_PREFS_NAME, 0);

	private static Scene showWallpaper() {
		WallpaperActivity service = Robolectric.buildService(WallpaperActivity.class).create().get();
		service.onCreateEngine().onVisibilityChanged(true);
		idle(1000);
		return service.getEngine().getScene();
	}

	private static SpaceSettings open() {
		return Robolectric.buildActivity(SpaceSettings.class).setup().get();
	}

	private static View rotationRow(String summary) {
		SpaceSettings settings = open();
		Preference rotation = settings.findPreference("rotation");
		rotation.setSummary(summary);
		// The summary is set before getView, so the row is built from that summary; "20|5" yields
		// a maximum of 20 and a step of 5.
		return rotation.getView(null, settings.getListView());
	}

	private static String shown(View row) {
		return ((TextView) row.findViewById(R.id.seekText)).getText().toString();
	}

	@Test
	public void choosingABackgroundRebuildsItAtTheSameAngleUnderTheForeground() {
		Scene scene = showWallpaper();
		float angle = scene.getChild(0).getRotation();
		((ListPreference) open().findPreference("planetcolors")).setValue("nebula.jpg");
		idle(100);
		assertEquals(2, scene.getChildCount());
		// (480 − 1000)/2 = −260, which is a 1000-wide background centred across the 480-wide
		// camera.
		assertEquals((480 - 1000) / 2f, scene.getChild(0).getX(), 0);
		// The 0.5 tolerance covers the turning done during the 100 ms idle, about 0.25 degrees at
		// 2.5 degrees per second.
		assertEquals(angle, scene.getChild(0).getRotation(), 0.5f);
		// The foreground is still child 1 at x 0, so the new background went in beneath it.
		assertEquals(0, scene.getChild(1).getX(), 0);
	}

	@Test
	public void movingTheSpeedBarStoresItAndTheWallpaperTurnsAtThatSpeed() {
		Scene scene = showWallpaper();
		View list = open().getListView();
		((SeekBar) list.findViewById(R.id.seekBar)).setProgress(10);
		assertEquals("10", shown(list));
		assertEquals(10, prefs.getInt("rotation", 0));
		float angle = scene.getChild(0).getRotation();
		idle(1000);
		// At speed 10 the test expects 5 degrees more after the 1000 ms it idles.
		assertEquals(angle + 5, scene.getChild(0).getRotation(), 0.2f);
	}

	@Test
	public void theSummaryGivesRangeAndStepAndAnUnreadableOneKeepsTenAndOne() {
		SeekBar bar = rotationRow("20|5").findViewById(R.id.seekBar);
		assertEquals(20, bar.getMax());
		// The test expects the value to snap to the nearest step: 8 is 1.6 steps and rounds up to
		// 10, and 7 is 1.4 steps and rounds down to 5.
		bar.setProgress(8);
		assertEquals(10, prefs.getInt("rotation", 0));
		bar.setProgress(7);
		assertEquals(5, bar.getProgress());

		bar = rotationRow("fast").findViewById(R.id.seekBar);
		// An unreadable summary falls back to a maximum of 10 and a step of 1, so 7 is stored as
		// it is.
		assertEquals(10, bar.getMax());
		bar.setProgress(7);
		assertEquals(7, prefs.getInt("rotation", 0));
	}

	@Test
	public void aStoredValueBeyondTheRangeShowsClamped() {
		// commit writes synchronously, so the row built next reads 50 and shows it clamped to the
		// maximum of 10.
		prefs.edit().putInt("rotation", 50).commit();
		assertEquals("10", shown(rotationRow("10|1")));
	}
}
