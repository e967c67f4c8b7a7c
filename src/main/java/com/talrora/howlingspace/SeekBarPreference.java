/*
 * A settings row that shows a seek bar with its number, snaps moves to a step size and stores the
 * chosen integer in shared preferences under the preference key. onGetDefaultValue and
 * onSetInitialValue load the starting value into currentProgress. When the row's view is built,
 * the maximum and step are read from the summary text and the value is clamped to that range. Each
 * later progress change is snapped, shown and committed at once.
 */
package com.talrora.howlingspace;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

public class SeekBarPreference extends Preference 
	implements SeekBar.OnSeekBarChangeListener {
	
	/**
	 * Upper end of the bar; validateMaximum keeps it at least 1.
	 */
	private int maximum = 10;
	/**
	 * Snap step; validateInterval keeps it between 1 and maximum.
	 */
	private int interval = 1;
	/**
	 * XML default, used when nothing is stored yet.
	 */
	private int defaultProgress;
	/**
	 * Value the bar shows when its view is rebuilt.
	 */
	private int currentProgress = 0;
	
	private TextView seekText;
	private SeekBar seekBar;
	
	public SeekBarPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SeekBarPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SeekBarPreference(Context context) {
		super(context);
	}
	
	@Override
	protected View onCreateView(ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		
		View layout = inflater.inflate
				(R.layout.preferencerow, parent, false);
		
		TextView title = (TextView) layout.findViewById(R.id.title);
		seekBar = (SeekBar) layout.findViewById(R.id.seekBar);
		seekText = (TextView) layout.findViewById(R.id.seekText);
		
		title.setText(getTitle());
		
		String summaryString = (getSummary() != null) ?
				getSummary().toString() : null;
		
		// The summary carries the settings as "maximum|interval".
		if (summaryString != null) {
			// "20|5" gives maximum 20 and interval 5; a missing or non-numeric part keeps the
			// field's previous value, since the exception is swallowed.
			String[] splits = summaryString.split("\\|");
			
			try {
				maximum = validateMaximum(Integer.parseInt(splits[0]));
			} catch (Exception e) {}
			
			// Parsed after maximum because validateInterval caps against it: "20|50" yields
			// interval 20.
			try {
				if (splits.length > 1)
					interval = validateInterval(Integer.parseInt(splits[1]));
			} catch (Exception e) {}
		}
		
		// A stored value can exceed a smaller maximum from the summary, so it is clamped to
		// 0..maximum here without being written back.
		currentProgress = validateValue(currentProgress);
		
		seekBar.setMax(maximum);
		seekBar.setProgress(currentProgress);
		// The listener is attached after the initial setProgress, so that call does not reach
		// updateProgress and commit.
		seekBar.setOnSeekBarChangeListener(this);
		
		seekText.setText("" + seekBar.getProgress());
		
		
		return layout;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		updateProgress(progress);
	}
	
	private void updateProgress(int progress) {
		
		// Snaps to the nearest multiple of interval, rounding halves up, and one step down when
		// that passes the maximum. With interval 5, 8 becomes 10 and 7 becomes 5. The snapped
		// value is already a multiple, so the call re-entered through setProgress leaves it
		// unchanged.
		if (interval > 1) {
			// Reads as (progress % interval) * 2, which compares the remainder with half a step.
			if (progress % interval * 2 >= interval)
				progress += (interval - (progress % interval));
			else
				progress -= (progress % interval);
			if (progress > maximum)
				progress -= interval;
		}
		
		// The snapped value is stored, pushed back to the bar and label, then committed.
		currentProgress = progress;
		
		seekBar.setProgress(currentProgress);
		seekText.setText(currentProgress + "");
		
		updatePreference(currentProgress);
	}
	
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
	
	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		// Falls back to 0 when the attribute has no integer.
		defaultProgress = a.getInt(index, 0);
		return defaultProgress;
	}
	
	@Override
	protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
		// Reads storage, falling back to defaultProgress; when not restoring, that value is
		// written so the key exists.
		int persistedProgress = getPersistedInt(defaultProgress);
		
		if (!restoreValue) {
			persistInt(persistedProgress);
		}
		
		currentProgress = persistedProgress;
	}
	
	private int validateMaximum(int maxValue) {
		if (maxValue < 1)
			return 1;
	
		return maxValue;
	}
	
	private int validateInterval (int intervalValue) {
		
		if (intervalValue > maximum)
			intervalValue = maximum;
		
		else if (intervalValue < 1)
			intervalValue = 1;
		
		return intervalValue; 
	}
	
	/**
	 * With maximum 10, 14 becomes 10 and -3 becomes 0.
	 */
	private int validateValue(int progressValue) {
		
		if (progressValue > maximum)
			progressValue = maximum;
		
		else if (progressValue < 0)
			progressValue = 0;
		
		return progressValue; 
	}
	
	private void updatePreference(int newValue) {
		SharedPreferences.Editor editor = getEditor();
		editor.putInt(getKey(), newValue);
		// commit writes synchronously and runs on every snapped change, including each step of a
		// drag.
		editor.commit(); 
	}
}
