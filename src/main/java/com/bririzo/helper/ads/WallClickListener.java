package com.bririzo.helper.ads;

import android.app.Activity;
import android.view.View;

/**
 * Opens the offers wall from the wall button.
 */
final class WallClickListener implements View.OnClickListener {
	final Activity activity;

	/**
	 * Keeps the activity so the wall opens from that screen.
	 */
	WallClickListener(Activity act) {
		this.activity = act;
	}

	@Override
	public final void onClick(View view) {
		AdManager.showOffers(activity);
	}
}
