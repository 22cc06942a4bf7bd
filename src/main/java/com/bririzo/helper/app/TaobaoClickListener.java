/*
 * Click listener for the shop button that delegates to AppMenuHelper.openShop with the stored
 * SysData, so the address comes from the app key's remark or the fixed default.
 */
package com.bririzo.helper.app;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

final class TaobaoClickListener implements OnClickListener {
    final Activity activity;
    final SysData data;

    TaobaoClickListener(Activity activity, SysData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        AppMenuHelper.openShop(activity, data);
    }
}
