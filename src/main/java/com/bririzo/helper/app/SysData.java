/*
 * Application class that loads the SQLCipher native libraries at startup and keeps app-wide
 * settings in static fields that the settings listeners read and write. In the color getters,
 * theme mode 0 selects the light color set and any other value selects the dark set. getDataPath
 * picks a data folder once and caches it. canShowAds combines the per-type ad counters with a date
 * check against AdManager's flags.
 */
package com.bririzo.helper.app;

import android.graphics.Color;
import android.os.Environment;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;

import com.bririzo.helper.ads.AdManager;
import com.bririzo.helper.config.AppSettings;
import com.bririzo.helper.util.DateUtil;
import com.bririzo.helper.util.StorageUtil;

public class SysData extends MultiDexApplication {
	public AppSettings testResult;
	public String flavor = "edu";
	public ReaderPath readerPath = new ReaderPath(this);
	public AppPath appPath = new AppPath(this);
	public boolean debugEnabled;

	public static int bannerShowCount = 0, insertShowCount = 0, offersShowCount = 0, videoShowCount = 0,
			splashShowCount = 0, wallShowCount = 0, feedShowCount = 0;

	public static int maxAdCount = 0;
	public static boolean debugMode = false;

	/**
	 * Cached result of getDataPath; it stays null until the first call and is shared by all
	 * instances.
	 */
	private static String dataDir = null;

	/**
	 * Defaults: sound and append modes start on (1), and the others start at 0 until a setter
	 * runs.
	 */
	private static int themeMode = 0, readMode = 0, soundMode = 1, appendMode = 1, fontSize = 0, pendingCount = 0,
			adShownCount = 0, setupDate = 0;

	public SysData() {

	}

	public static void setThemeMode(int mode) {
		themeMode = mode;
	}

	public static void setReadMode(int mode) {
		readMode = mode;
	}

	public static int getPanelColor() {
		return Color.parseColor(themeMode == 0 ? "#DCDCDC" : "#000000");
	}

	public static int getTextColor() {
		return Color.parseColor(themeMode == 0 ? "#000000" : "#808080");
	}

	public static int getLineColor() {
		return Color.parseColor(themeMode == 0 ? "#DDDDDD" : "#A9A9A9");
	}

	public static int getBackColor() {
		return Color.parseColor(themeMode == 0 ? "#FFFFFF" : "#808080");
	}

	public final String getDataPath() {
		// The folder is chosen once per process: later calls return the cached path even if the
		// storage state changes.
		if (dataDir == null) {
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
					&& StorageUtil.getExternalAvailableSize() > 10L) {
				Log.d("SysData", "this phone have sdcard, data will install in sdcard storage.");
				String path = Environment.getExternalStorageDirectory().toString() + File.separator
						+ this.getPackageName();
				File sdCardFile = new File(path);
				boolean success = true;
				// An existing folder counts as success; mkdirs runs only when the folder is
				// missing, and if it returns false the code falls back to internal storage.
				if (!sdCardFile.exists()) {
					Log.d("SysData", "sdcard path does not exists, create it. path: " + path);
					success = sdCardFile.mkdirs();
				}

				if (success) {
					dataDir = path;
				} else {
					Log.d("SysData",
							"this phone have sdcard, but create foloder failed. so data will install in internal storage.");
					dataDir = getInternalPath();
				}

			} else {
				Log.d("SysData", "this phone do not have sdcard, data will install in internal storage.");
				dataDir = getInternalPath();
			}
		}
		return dataDir;
	}

	private String getInternalPath() {
		// Example: with a data directory of /data and package p.q, this yields /data/data/p.q.
		return File.separator + "data" + Environment.getDataDirectory().getAbsolutePath() + File.separator
				+ getPackageName();
	}

	public static void setSoundMode(int value) {
		soundMode = value;
	}

	public static int getReadMode() {
		return readMode;
	}

	public static void setAppendMode(int value) {
		appendMode = value;
	}

	public static int getSoundMode() {
		return soundMode;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// SQLCipher's native libraries have to be loaded before any encrypted database is opened,
		// so this runs first at startup.
		SQLiteDatabase.loadLibs(this);
		Log.d("SysData", "onCreate");
	}

	public static void setFontSize(int value) {
		fontSize = value;
	}

	public static int getAppendMode() {
		return appendMode;
	}

	public static void setPendingCount(int value) {
		pendingCount = value;
	}

	public static int getFontSize() {
		return fontSize;
	}

	public static void setAdShownCount(int value) {
		adShownCount = value;
	}

	public static int getPendingCount() {
		return pendingCount;
	}

	public static void setSetupDate(int value) {
		setupDate = value;
	}

	public static int getThemeMode() {
		return themeMode;
	}

	public static int getAdShownCount() {
		return adShownCount;
	}

	public static void decrementPendingCount() {
		// Clamps at zero: decrementing 0 gives -1, which is reset to 0.
		pendingCount--;
		if (pendingCount < 0) {
			pendingCount = 0;
		}
	}

	/**
	 * True only if the date check passes and at least one of the seven ad-type counters is
	 * positive.
	 */
	public static boolean canShowAds() {
		return isAdAllowedToday()
				&& (bannerShowCount > 0 || insertShowCount > 0 || offersShowCount > 0 || videoShowCount > 0 || splashShowCount > 0 || feedShowCount > 0 || wallShowCount > 0);
	}

	public static boolean isAdAllowedToday() {
		boolean showAd = AdManager.adEnabled;
		// With ads disabled in AdManager, this returns true without any date check.
		if (!showAd) {
			return true;
		}

		// Ads are allowed only after the stored setup date, or on any day when debugAd is set; on
		// the setup day itself the check fails unless debugging is on.
		boolean afterSetup = DateUtil.getToday() > setupDate;
		Log.d("SysData", "todoy is: " + DateUtil.getToday() + "; setup date is: " + setupDate + "; can show ad: "
				+ afterSetup + "; debug: " + AdManager.debugAd);
		return afterSetup || AdManager.debugAd;
	}

}
