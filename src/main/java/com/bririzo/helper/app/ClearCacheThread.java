/*
 * Worker thread that runs AppMenuHelper.clearCache with the activity and SysData held by the
 * ClearClickListener that created it, keeping deletion and rebuild off the click handler.
 */
package com.bririzo.helper.app;

final class ClearCacheThread extends Thread {
    final ClearClickListener clearListener;

    ClearCacheThread(ClearClickListener clearListener) {
        this.clearListener = clearListener;
    }

    @Override
    public final void run() {
        AppMenuHelper.clearCache(clearListener.activity, clearListener.data);
    }
}
