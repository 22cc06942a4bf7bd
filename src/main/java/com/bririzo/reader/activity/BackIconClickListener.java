package com.bririzo.reader.activity;

import android.app.Activity;
import android.view.View;

/**
 * Closes the screen whose title bar holds the back icon (ReaderActivity, FragmentCallerActivity).
 */
final class BackIconClickListener implements View.OnClickListener {
    /**
     * Typed as Activity so any screen with the back icon can use it.
     */
    final Activity activity;

    BackIconClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
