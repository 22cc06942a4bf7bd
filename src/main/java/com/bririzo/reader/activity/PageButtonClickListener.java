/*
 * Moves the ReaderActivity's viewPager to the page index fixed at construction whenever the view
 * it is attached to is clicked.
 */
package com.bririzo.reader.activity;

import android.view.View;

public final class PageButtonClickListener implements View.OnClickListener {
    private int position;
    final ReaderActivity activity;

    public PageButtonClickListener(ReaderActivity mainActivity, int position) {
        this.activity = mainActivity;
        this.position = position;
    }

	@Override
	public final void onClick(View v) {
		activity.viewPager.setCurrentItem(position);
	}
}
