package com.bririzo.helper.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * Takes AdWaitThread's show requests (what 0, the activity as obj) onto the main thread.
 */
final class InsertAdHandler extends Handler {
	InsertAdHandler() {
		// AdManager may be loaded on any thread, so the main looper is named here.
		super(Looper.getMainLooper());
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		Log.d(AdManager.logTag, "insert handler " + msg.what);
		// Any other what value, or an obj that is not an Activity, is logged and dropped.
		if (msg.what == 0 && msg.obj instanceof Activity) {
			AdManager.tryShowInsertAd((Activity) msg.obj);
		}
	}
}
