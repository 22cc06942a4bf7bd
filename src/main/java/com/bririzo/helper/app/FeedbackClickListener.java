/*
 * Click listener that opens FeedbackActivity with an explicit intent from the stored activity; the
 * clicked view is ignored, so the same listener fits any button.
 */
package com.bririzo.helper.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.bririzo.reader.activity.FeedbackActivity;

final class FeedbackClickListener implements OnClickListener {
    final Activity activity;

    FeedbackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, FeedbackActivity.class);
        activity.startActivity(intent);
    }
}
