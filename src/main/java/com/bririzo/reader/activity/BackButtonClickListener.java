/*
 * Finishes the WeiXinActivity it holds whenever its view is clicked; the clicked view is ignored.
 */
package com.bririzo.reader.activity;

import android.view.View;

final class BackButtonClickListener implements View.OnClickListener {
    final WeiXinActivity activity;

    BackButtonClickListener(WeiXinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
