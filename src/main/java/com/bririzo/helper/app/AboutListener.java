/*
 * Opens a fixed external web page from the held activity when the view is clicked, using an
 * ACTION_VIEW intent so the system picks the app that handles it.
 */
package com.bririzo.helper.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

final class AboutListener implements View.OnClickListener {
	final Activity activity;

	AboutListener(Activity act) {
		this.activity = act;
	}

	@Override
	public final void onClick(View v) {
		Log.d("UiTool", "about acmesoft click");
		Uri uri = Uri.parse("http://www.acmesoft.example");
		Intent about = new Intent(Intent.ACTION_VIEW, uri);
		activity.startActivity(about);
	}
}
