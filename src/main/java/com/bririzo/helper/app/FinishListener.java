/*
 * Closes the held activity when the attached view is clicked, by calling finish on it.
 */
package com.bririzo.helper.app;

import android.app.Activity;
import android.view.View;

final class FinishListener implements View.OnClickListener {
	final Activity activity;

	FinishListener(Activity act) {
		activity = act;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
