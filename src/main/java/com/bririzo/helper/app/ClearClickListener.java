/*
 * Click handler for the clear button: shows a progress dialog titled with the clear label and
 * starts ClearCacheThread to do the work.
 */
package com.bririzo.helper.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.bririzo.helper.R;

final class ClearClickListener implements OnClickListener {
    final Activity activity;
    final SysData data;

    ClearClickListener(Activity activity, SysData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        Log.d("UiTool", "clear click");
        // The dialog is stored before the thread starts because clearCache ends by sending the
        // message that dismisses whatever progressDialog holds.
        AppMenuHelper.progressDialog = ProgressDialog.show(activity,
                activity.getString(R.string.left_drawer_item_clear), "");
        new ClearCacheThread(this).start();

    }
}
