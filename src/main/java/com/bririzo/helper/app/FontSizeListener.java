/*
 * Turns seek bar progress into a font size offset by 15, stores it in SysData and shows it in the
 * label.
 */
package com.bririzo.helper.app;

import android.app.Activity;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bririzo.helper.R;

final class FontSizeListener implements SeekBar.OnSeekBarChangeListener {

	final Activity activity;
	final TextView label;

	FontSizeListener(TextView fontSizeSetValue, Activity activity) {
		this.label = fontSizeSetValue;
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Example: progress 5 stores 20 and the label ends with (20); changes made by the user and
		// changes made in code are handled the same way.
		int value = 15 + progress;
		SysData.setFontSize(value);
		label.setText(activity.getResources().getString(R.string.setting_font_size) 
					+ "(" + value + ")");
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}

}
