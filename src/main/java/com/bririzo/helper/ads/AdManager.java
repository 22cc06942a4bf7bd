/*
 * Drives banner, interstitial and offers-wall ads through static state shared across the package.
 * showInsertAd creates the interstitial lazily and shows it when ready. Otherwise it hands off to
 * AdWaitThread, which polls readiness while the interstitial listener writes the insertPresented,
 * insertFailed and insertDismissed flags. Offers calls forward to OffersManager, and destroyAds
 * releases each held ad so the next showInsertAd builds a fresh one.
 */
package com.bririzo.helper.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.VideoAdView;
import com.baidu.mobads.appoffers.OffersManager;

public final class AdManager {
	static ViewGroup bannerContainer;
	public static boolean debugAd = false, adEnabled = false, bannerShown = false, insertPresented = false,
			insertFailed = false, insertDismissed = false, wallVisible = false, wallShown = false,
			pointsChanged = false, adPaused = false;
	private static AdView bannerAd;
	static InterstitialAd insertAd;
	private static VideoAdView videoAd = null;
	static String logTag = "baidu-mssp-AD";
	static int points = 0;

	@SuppressLint("HandlerLeak")
	static Handler insertHandler = new InsertAdHandler();

	@SuppressLint("HandlerLeak")
	private static Handler mainHandler = new MainHandler();

	private static int insertRetries = 1;

	/**
	 * Each reference is nulled after release, so a later showInsertAd creates and loads a new
	 * interstitial instead of reusing a destroyed one.
	 */
	public static void destroyAds() {
		Log.d(logTag, "quit");

		if (insertAd != null) {
			insertAd.destroy();
			insertAd = null;
		}

		if (bannerAd != null) {
			bannerAd.destroy();
			bannerAd = null;
		}

		if (bannerContainer != null) {
			bannerContainer = null;
		}

		if (videoAd != null) {
			videoAd.destroyDrawingCache();
			videoAd = null;
		}
	}

	/**
	 * Asks for a points refresh but returns the static points field as it already stands; the
	 * result of this OffersManager call is not read here.
	 */
	public static int getPoints(Context act) {
		Log.d(logTag, "get points:");
		OffersManager.getPoints(act);
		return points;
	}

	public static void showInsertAd(Activity act) {
		try {
			Log.d(logTag, "showInsertAD");
			// Clears the previous attempt's flags first, so AdWaitThread does not stop early on a
			// presented or dismissed state left over from an earlier ad.
			insertPresented = insertFailed = insertDismissed = false;
			if (act == null) {
				Log.d(logTag, "act is null.");
				insertFailed = true;
				return;
			}

			if (insertAd == null) {
				Log.d(logTag, "interAd is null then init insert ad.");

				Log.d(logTag, "initInsertAD");
				if ("YOUR_INTERSTITIAL_AD_ID".equals("")) {
					Log.d(logTag, "ad unit is empty");
				} else {
					insertAd = new InterstitialAd(act, "YOUR_INTERSTITIAL_AD_ID");
					insertAd.setListener(new AdInterstitialListener());
					insertAd.loadAd();
				}
			}

			// When the ad is absent or still loading, polling moves to a background thread so this
			// call returns at once.
			if (insertAd == null || !insertAd.isAdReady()) {
				new AdWaitThread(act).start();
			} else {
				Log.d(logTag, "interAd is ready then show ad.");
				insertAd.showAd(act);
			}
		} catch (Exception e) {
			// Any exception is logged and swallowed, leaving the flags as they were set above.
			Log.d(logTag, e.toString());
		}
	}

	public static void showBannerAd(Activity act, ViewGroup banner) {

		Log.d(logTag, "initBannerAD");
		if ("YOUR_BANNER_AD_ID".equals("")) {
			Log.d(logTag, "ad unit is empty");
		} else {
			// Keyword list handed to the ad SDK before the banner is created.
			String[] words = { "baidu", "中 国 " };
			AdSettings.setKey(words);
			// Each call builds a new banner and replaces the stored reference; the banner is
			// attached only when a container is given.
			bannerAd = new AdView(act, "YOUR_BANNER_AD_ID");
			bannerAd.setListener(new BannerAdListener());
			if (banner != null) {
				banner.addView(bannerAd);
			}
		}
	}

	static void tryShowInsertAd(Activity act) {
		Log.d(logTag, "tryShowInsertAD");
		if (insertAd == null) {
			Log.d(logTag, "tryShowInsertAD insertAd id null");
		} else if (!insertAd.isAdReady()) {
			Log.d(logTag, "insert ad is not ready");
			// Not ready: this starts another load and shows nothing this time, so the caller must
			// try again later.
			insertAd.loadAd();
		} else {
			Log.d(logTag, "insert ad is ready");
			insertAd.showAd(act);
		}
	}

	public static boolean isBannerShown() {
		return bannerShown;
	}

	public static void showOffers(Context context) {
		Log.d(logTag, "show offers");

		if ("YOUR_OFFERS_PLACE_ID".equals("")) {
			OffersManager.showOffers(context);
		} else {
			OffersManager.showOffersWithPlaceId(context, "YOUR_OFFERS_PLACE_ID");
		}
	}

	public static void setupWallView(boolean showAll, View wallButton, Activity act) {
		Log.d(logTag, "setWallView");

		if (showAll) {
			wallButton.setVisibility(View.VISIBLE);
		} else {
			wallButton.setVisibility(View.GONE);
		}

		wallButton.setOnClickListener(new WallClickListener(act));
	}

	public static boolean subPoints(Context act) {
		Log.d(logTag, "sub points:");
		OffersManager.subPoints(act, 1);
		// Always reports success; whether the one-point deduction went through is not checked
		// here.
		return true;
	}

	public static void initOffersWall(Context context) {
		Log.d(logTag, "wall init");
		OffersManager.setPointsUpdateListener(context, new PointsUpdateListener());
	}
}
