package com.bririzo.helper.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * Brings WeatherThread's result to the main thread: what 1 with the forecast, what 0 on failure.
 */
final class WeatherHandler extends Handler {
    /**
     * Keeps the fragment so results reach the instance that asked.
     */
    final WeatherFragment owner;

    WeatherHandler(WeatherFragment owner) {
        super(Looper.getMainLooper());
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        Log.d("WeatherFragment", "handler " + msg.what);
        // The page may be gone by the time the answer comes.
        if (!owner.isAdded()) {
            return;
        }
        // Any what other than 1 counts as a failure.
        if (msg.what == 1) {
            owner.showForecast((String[][]) msg.obj);
        } else {
            owner.showFail();
        }
    }
}
