package com.bririzo.helper.ads;

import android.util.Log;

import com.baidu.mobads.appoffers.PointsChangeListener;

/**
 * Keeps AdManager.points equal to what the offers wall reports.
 */
final class PointsUpdateListener implements PointsChangeListener {
	@Override
	public final void onPointsChanged(int total) {
		Log.d(AdManager.logTag, "points changed: " + total);
		// Replaces the count with the reported total; nothing is added up here.
		AdManager.points = total;
		AdManager.pointsChanged = true;
	}
}
