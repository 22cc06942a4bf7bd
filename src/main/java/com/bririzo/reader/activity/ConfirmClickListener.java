/*
 * Finishes the TestResultActivity it holds on any click of its view; the clicked view is unused.
 */
package com.bririzo.reader.activity;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final TestResultActivity activity;

    ConfirmClickListener(TestResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
