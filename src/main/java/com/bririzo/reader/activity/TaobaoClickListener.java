/*
 * Opens the shop through AppMenuHelper with the activity and shared SysData; ReaderHelper binds it
 * only when the app key's remark is not empty.
 */
package com.bririzo.reader.activity;

import android.util.Log;
import android.view.View;

import com.bririzo.helper.app.AppMenuHelper;

final class TaobaoClickListener implements View.OnClickListener {
    final ReaderHelper owner;

    TaobaoClickListener(ReaderHelper readerhelper)
    {
        owner = readerhelper;
    }

    @Override
    public final void onClick(View view)
    {
        Log.d("ReaderHelper", "taobao click");
		AppMenuHelper.openShop(owner.activity, owner.sysData);
    }
}
