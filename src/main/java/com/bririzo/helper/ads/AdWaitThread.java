/*
 * Polls the interstitial's readiness off the UI thread. It posts the activity to
 * AdManager.insertHandler once per second for up to five tries and once more at the end, or sets
 * insertFailed if the ad never became ready.
 */
package com.bririzo.helper.ads;

import android.app.Activity;
import android.os.Message;
import android.util.Log;

import com.baidu.mobads.InterstitialAd;

final class AdWaitThread extends Thread {
	final Activity activity;

	AdWaitThread(Activity act) {
		activity = act;
	}

	@Override
	public final void run() {
		int i = 0;
		// destroyAds may clear insertAd at any time: each check reads it once.
		InterstitialAd ad;
		// Example: an ad that never loads runs the body five times, with i going from 1 to 5,
		// sleeping about five seconds in all before the loop ends and insertFailed is set.
		while ((ad = AdManager.insertAd) != null && !ad.isAdReady() && i < 5) {
			try {
				i++;
				Log.d(AdManager.logTag, "wait for the insert ad ready, this is try times: " + i);
				Message.obtain(AdManager.insertHandler, 0, activity).sendToTarget();
				if (AdManager.insertPresented || AdManager.insertDismissed) {
					break;
				}
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				Log.d(AdManager.logTag, "wait for the insert ad ready has exception:" + e.toString());
				AdManager.insertFailed = true;
				e.printStackTrace();
			}
		}
		Log.d(AdManager.logTag, "stop wait for the insert ad ready");

		ad = AdManager.insertAd;
		if (ad == null || ad.isAdReady()) {
			Message.obtain(AdManager.insertHandler, 0, activity).sendToTarget();
		} else {
			AdManager.insertFailed = true;
		}
	}
}
