/*
 * Dispatches splash messages on the looper of the thread that built it: 1 sets the click listeners
 * at once, 3 and 4 both jump, and other values do nothing.
 */
package com.bririzo.helper.app;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class SplashHandler extends Handler {
    final AppInitializer owner;

    SplashHandler(final AppInitializer owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(final Message msg) {
        super.handleMessage(msg);
        Log.d(AppInitializer.logTag, "handler " + msg.what);
        // Message 0 means setup has finished: it marks the owner initialized, closes the dialog,
        // updates icon visibility, arranges the delayed clickable step and shows the insert ad.
        if (msg.what == 0) {
            this.owner.initialized = true;
            this.owner.progressDialog.dismiss();
            this.owner.updateTaobaoIconVisibility();
            this.owner.waitToSetClickable();
            this.owner.showInsertAd();
        }

        if (msg.what == 1) {
            this.owner.setClickListeners();
        }

        if(msg.what == 3){
            this.owner.jump();
        }

        if(msg.what == 4){
            this.owner.jump();
        }
    }
}
