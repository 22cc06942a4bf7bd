package com.bririzo.reader.activity;

import android.support.v4.view.ViewPager;
import android.util.Log;

/**
 * Keeps the reader activity's selected tab in step with the pager and reloads the favorites tab
 * whenever it is shown.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ReaderActivity activity;

    public PageChangeListener(ReaderActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onPageScrollStateChanged(int state) {
        Log.d("ReaderActivity", "onPageScrollStateChanged " + state);
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		Log.d("ReaderActivity", "onPageScrolled " + position);
	}

	@Override
	public final void onPageSelected(int position) {
		// position: tab的位置
        Log.d("ReaderActivity", "onPageSelected " + position);
        
        // Passes the old index before it is overwritten, so the old tab's button and the new one
        // can both be updated.
        ReaderActivity.moveTabLine(activity, activity.selectedIndex, position);
        activity.selectedIndex = position;
        // The cast assumes the fragment at favoritTabIndex is a FavoriteFragment. Its content is
        // refreshed on every visit, so changes made in other tabs appear.
        if (activity.selectedIndex == activity.favoritTabIndex) {
            ((FavoriteFragment) activity.fragments.get(activity.favoritTabIndex))
                    .pageController.refreshContent();
            Log.d("ReaderActivity", "refresh favorit tab; favoritTabIndex is:" + activity.favoritTabIndex);
        }
	}
}
