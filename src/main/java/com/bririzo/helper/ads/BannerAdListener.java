package com.bririzo.helper.ads;

import android.util.Log;

import com.baidu.mobads.AdViewListener;

/**
 * Marks the banner as shown, so the screens stop adding new ones.
 */
final class BannerAdListener implements AdViewListener {
	@Override
	public final void onAdShow() {
		Log.i(AdManager.logTag, "banner onAdShow");
		AdManager.bannerShown = true;
	}
}
