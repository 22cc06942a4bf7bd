/*
 * Writes a toggle into SysData's static sound mode, 1 when checked and 0 when unchecked, and swaps
 * the label between the auto-sound and play-sound strings to match.
 */
package com.bririzo.helper.app;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bririzo.helper.R;

final class SoundModeListener implements CompoundButton.OnCheckedChangeListener {
	final Activity activity;
	final TextView label;

	SoundModeListener(TextView soundModeText, Activity activity) {
		this.label = soundModeText;
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if (isChecked) {
			SysData.setSoundMode(1);
			label.setText(activity.getResources().getString(R.string.action_sound_auto_mode));
		} else {
			SysData.setSoundMode(0);
			label.setText(activity.getResources().getString(R.string.action_sound_play_mode));
		}

	}

}
