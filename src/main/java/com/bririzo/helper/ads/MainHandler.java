package com.bririzo.helper.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * AdManager's handler on the main thread; nothing posts to it yet.
 */
final class MainHandler extends Handler {
	/**
	 * Bound to the main looper, whatever thread constructs it.
	 */
	MainHandler() {
		super(Looper.getMainLooper());
	}
}
