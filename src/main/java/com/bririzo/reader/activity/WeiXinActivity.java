/*
 * Displays the weixin layout. Each resume counts an ad wall show in SysData, may request a banner
 * ad into the layout's container, and binds the back button to a BackButtonClickListener. The back
 * key finishes the activity and returns false for every key.
 */
package com.bririzo.reader.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.bririzo.helper.R;
import com.bririzo.helper.ads.AdManager;
import com.bririzo.helper.app.SysData;

/**
 * 微信公众号等
 */
public class WeiXinActivity extends Activity {
    private static final String TAG = "WeiXinActivity";
    private SysData sysData;
    private Button backButton;
    private boolean adShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        setContentView(R.layout.weixin);
        this.sysData = (SysData) this.getApplication();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d(TAG, "onKeyDown");
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                this.finish();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Log.d(TAG, "onRestart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        // ------Bannerads------
        SysData.wallShowCount++;
        // && binds tighter than ||, so a banner is requested whenever AdManager reports none
        // shown, or on this instance's first resume when canShowAds allows it.
        if (!this.adShown && SysData.canShowAds() || !AdManager.isBannerShown()) {
            this.adShown = true;
            AdManager.showBannerAd(this,
                    (RelativeLayout) findViewById(R.id.test_result_adcontainer2));
        }
        this.backButton = (Button) findViewById(R.id.weixin_back_btn);
        // A new listener is set on each resume, replacing the one set before.
        this.backButton.setOnClickListener(new BackButtonClickListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
    }
}
