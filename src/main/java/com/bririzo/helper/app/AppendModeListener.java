/*
 * Mirrors a toggle into SysData's static append mode, storing 1 when checked and 0 when unchecked.
 * It also sets the label to the matching string resource so the text reflects the stored value.
 */
package com.bririzo.helper.app;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bririzo.helper.R;

final class AppendModeListener implements CompoundButton.OnCheckedChangeListener {
	final Activity activity;

	final TextView label;

	AppendModeListener(TextView appendModeText, Activity activity) {
		this.label = appendModeText;
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if (isChecked) {
			SysData.setAppendMode(1);
			label.setText(activity.getResources().getString(R.string.action_append_show_mode));
		} else {
			SysData.setAppendMode(0);
			label.setText(activity.getResources().getString(R.string.action_append_hide_mode));
		}

	}

}
