/*
 * A tap opens the shop through AppMenuHelper.openShop with the owner's activity and SysData;
 * unlike the other splash listeners, it does not call jump.
 */
package com.bririzo.helper.app;

import android.util.Log;
import android.view.View;

final class TaobaoIconClickListener implements View.OnClickListener {
    final AppInitializer owner;

    TaobaoIconClickListener(final AppInitializer owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View v) {
        Log.d(AppInitializer.logTag, "splash_taobao_icon click");
        AppMenuHelper.openShop(owner.activity, owner.sysData);
    }
}
