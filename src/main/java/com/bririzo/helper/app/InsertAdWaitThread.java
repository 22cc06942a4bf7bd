/*
 * Waits on a background thread for the insert ad to settle, then tells the owner's handler how it
 * ended, unless the user has already left the splash.
 */
package com.bririzo.helper.app;

import android.util.Log;

import com.bririzo.helper.ads.AdManager;

final class InsertAdWaitThread extends Thread {

    final AppInitializer owner;

    InsertAdWaitThread(AppInitializer owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Polls the AdManager flags and owner.jumped once a second until any one of them is set.
        while (!AdManager.insertPresented && !AdManager.insertFailed
                && !AdManager.insertDismissed && !this.owner.jumped) {
            try {
                Log.d(AppInitializer.logTag, "wait for insert ad finish.");
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Log.d(AppInitializer.logTag,
                "insert ad finished AD.insertPresent:"
                        + AdManager.insertPresented
                        + "; AD.insertFailed:" + AdManager.insertFailed
                        + "; AD.insertDismissed:"
                        + AdManager.insertDismissed + "; haveJump:"
                        + this.owner.jumped);
        if (this.owner.jumped) {
            Log.d(AppInitializer.logTag,
                    "have jump, will not show splash ad.");
        } else {
            // A presented ad gets 3 more seconds before the flags are read again, so a dismissal
            // within that time leads to message 2.
            if (AdManager.insertPresented) {
                try {
                    Log.d(AppInitializer.logTag,
                            "wait for insert ad show 3 second.");
                    Thread.sleep(3000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Failure takes precedence and sends 1; otherwise a dismissal sends 2. If the ad was
            // presented and neither happened, no message is sent.
            if (AdManager.insertFailed) {
                this.owner.handler.sendEmptyMessage(1);
            } else if (AdManager.insertDismissed) {
                this.owner.handler
                        .sendEmptyMessage(2);
            }
        }
    }

}
