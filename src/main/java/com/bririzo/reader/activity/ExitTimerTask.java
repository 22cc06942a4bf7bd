package com.bririzo.reader.activity;

import android.util.Log;

import java.util.TimerTask;

/**
 * Ends the two-second window after the first Back, so the next Back shows the tip again.
 */
final class ExitTimerTask extends TimerTask {
    final NineBoxMainActivity activity;

    ExitTimerTask(NineBoxMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Log.d("NineBoxMainActivity", "exit tip timeout");
        NineBoxMainActivity.exitTipShown = false;
    }
}
