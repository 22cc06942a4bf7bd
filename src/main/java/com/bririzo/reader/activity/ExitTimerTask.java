package com.bririzo.reader.activity;

import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Ends the two-second window after the first Back, so the next Back shows the tip again, then ends
 * its timer's thread.
 */
final class ExitTimerTask extends TimerTask {
    final NineBoxMainActivity activity;
    final Timer timer;

    ExitTimerTask(NineBoxMainActivity activity, Timer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public final void run() {
        Log.d("NineBoxMainActivity", "exit tip timeout");
        // Clearing the flag makes the next Back count as a first press again, so the tip shows
        // again.
        NineBoxMainActivity.exitTipShown = false;
        // Cancelling from inside its own task lets this run finish, then ends the timer's thread.
        timer.cancel();
    }
}
