/*
 * Click listener that logs the click and starts WeiXinActivity with an explicit intent from the
 * stored activity; the clicked view is not used, and no flags are set and nothing is finished, so
 * the caller stays beneath it.
 */
package com.bririzo.helper.app;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.bririzo.reader.activity.WeiXinActivity;

final class WeixinClickListener implements OnClickListener {
    final Activity activity;

    WeixinClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
	public final void onClick(View view) {
        Log.d("UiTool", "weixin click");
        Intent intent = new Intent(activity, WeiXinActivity.class);
        activity.startActivity(intent);
    }
}
