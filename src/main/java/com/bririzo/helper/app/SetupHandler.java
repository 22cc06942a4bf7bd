package com.bririzo.helper.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * Closes the setup progress dialog when message 0 arrives.
 */
final class SetupHandler extends Handler {
    final DataSetup owner;


    SetupHandler(DataSetup owner) {
        // DataSetup is also built on ClearCacheThread, which has no looper of its own.
        super(Looper.getMainLooper());
        this.owner = owner;
    }

    @Override
    public final void handleMessage(final Message msg) {
        super.handleMessage(msg);
        Log.d("Setup", "handler " + msg.what);
        if (msg.what == 0) {
            // progressDialog must be assigned before message 0 arrives, or this throws.
            this.owner.progressDialog.dismiss();
        }
    }
}
