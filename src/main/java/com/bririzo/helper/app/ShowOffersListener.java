/*
 * Opens the offers wall through AdManager.showOffers whenever the view is clicked, passing the
 * held activity as the context.
 */
package com.bririzo.helper.app;

import android.app.Activity;
import android.view.View;

import com.bririzo.helper.ads.AdManager;

final class ShowOffersListener implements View.OnClickListener {
	final Activity activity;

	ShowOffersListener(Activity act) {
		this.activity = act;
	}

	@Override
	public final void onClick(View view) {
		AdManager.showOffers(activity);
	}
}
