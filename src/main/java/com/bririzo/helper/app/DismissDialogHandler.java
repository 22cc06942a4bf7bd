/*
 * Handler that closes AppMenuHelper.progressDialog when it receives message 0, which clearCache
 * sends after rebuilding; any other code is only logged.
 */
package com.bririzo.helper.app;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class DismissDialogHandler extends Handler {
    DismissDialogHandler() {
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        Log.d("UiTool", "handler " + msg.what);
        if (msg.what == 0) {
            AppMenuHelper.progressDialog.dismiss();
        }
    }
}
