/*
 * Logs interstitial ad events and records them in AdManager's shared static flags, which
 * showInsertAd resets and AdWaitThread polls to decide when to stop waiting.
 */
package com.bririzo.helper.ads;

import android.util.Log;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;

final class AdInterstitialListener implements InterstitialAdListener {
	@Override
	public final void onAdClick(InterstitialAd ad) {
		Log.i("InterstitialAd", "onAdClick");
	}

	@Override
	public final void onAdDismissed() {
		Log.i("InterstitialAd", "onAdDismissed");
		// Starts loading the next ad right away so a later showInsertAd can find it ready; a
		// dismissal also clears any earlier failure.
		AdManager.insertAd.loadAd();
		AdManager.insertFailed = false;
		AdManager.insertDismissed = true;
	}

	@Override
	public final void onAdFailed(String reason) {
		Log.i("InterstitialAd", "onAdFailed");
		AdManager.insertFailed = true;
		AdManager.insertDismissed = false;
	}

	@Override
	public final void onAdPresent() {
		Log.i("InterstitialAd", "onAdPresent");
		AdManager.insertPresented = true;
		AdManager.insertFailed = false;
	}

	@Override
	public final void onAdReady() {
		Log.i("InterstitialAd", "onAdReady");
		AdManager.insertFailed = false;
	}
}
