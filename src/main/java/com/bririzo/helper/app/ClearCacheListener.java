/*
 * Click handler that holds an activity and the application object but, when clicked, only calls
 * AppMenuHelper.doNothing.
 */
package com.bririzo.helper.app;

import android.app.Activity;
import android.view.View;

final class ClearCacheListener implements View.OnClickListener {
	final Activity activity;
	final SysData app;

	ClearCacheListener(Activity act, SysData app) {
		activity = act;
		this.app = app;
	}

	@Override
	public final void onClick(View view) {
		AppMenuHelper.doNothing();
	}
}
