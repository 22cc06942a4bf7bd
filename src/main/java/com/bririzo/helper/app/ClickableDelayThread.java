/*
 * Re-enables the splash click listeners 5 seconds after the thread starts, calling
 * owner.setClickListeners from this background thread.
 */
package com.bririzo.helper.app;

import android.util.Log;

final class ClickableDelayThread extends Thread {

    final AppInitializer owner;

    ClickableDelayThread(AppInitializer owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            Log.d(AppInitializer.logTag,
                    "wait for 5 secend then set clickable.");
            Thread.sleep(5000L);
        } catch (InterruptedException e) {
            // An interrupt only cuts the wait short; the listeners are still set.
            e.printStackTrace();
        }
        this.owner.setClickListeners();
        Log.d(AppInitializer.logTag, "set clickable done.");
    }
}
