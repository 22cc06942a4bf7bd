/*
 * Stores a toggle in SysData's static read mode as 1 when checked or 0 when unchecked, and
 * switches the label between the test-mode and read-mode strings to match.
 */
package com.bririzo.helper.app;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bririzo.helper.R;

final class ReadModeListener implements CompoundButton.OnCheckedChangeListener {

	final Activity activity;
	final TextView label;

	ReadModeListener(TextView readModeText, Activity activity) {
		this.label = readModeText;
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if (isChecked) {
			SysData.setReadMode(1);
			label.setText(activity.getResources().getString(R.string.action_test_mode));
		} else {
			SysData.setReadMode(0);
			label.setText(activity.getResources().getString(R.string.action_read_mode));
		}
	}

}
