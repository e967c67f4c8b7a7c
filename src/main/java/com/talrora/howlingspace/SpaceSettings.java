/*
 * Builds the settings screen from R.xml.space_settings only after pointing the preference manager
 * at WallpaperActivity.SHARED_PREFS_NAME, because adding the preferences reads their stored values
 * from whichever file is set at that moment.
 */
package com.talrora.howlingspace;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The wallpaper's settings screen. Its preferences are stored where WallpaperActivity reads them.
 */
public class SpaceSettings extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getPreferenceManager().setSharedPreferencesName(WallpaperActivity.SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.space_settings);
	}
}
