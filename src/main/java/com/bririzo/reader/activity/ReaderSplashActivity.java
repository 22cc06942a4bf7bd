/*
 * Shows the splash layout and hands startup to an AppInitializer built with this activity, the
 * shared SysData, the number 3 and ReaderActivity's class. onCreate has it refresh its views and
 * then start its init task, and onRestart asks it to try the jump again. While storage is
 * sufficient, back and home key events reaching this activity return true, marking them consumed;
 * otherwise all keys take the default handling. Ads are destroyed with the activity.
 */
package com.bririzo.reader.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.bririzo.helper.R;
import com.bririzo.helper.ads.AdManager;
import com.bririzo.helper.app.AppInitializer;
import com.bririzo.helper.app.SysData;

/**
 * Reader开始页
 */
public class ReaderSplashActivity extends Activity {
    private static final String TAG = "ReaderSplashActivity";

    private SysData sysData;
    private Activity activity;

    private AppInitializer splashController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        setContentView(R.layout.library_splash);

        // 取得全域变数运行时期
        this.sysData = (SysData) this.getApplication();

        this.activity = this;
        this.splashController = new AppInitializer(this.activity, this.sysData, 3,
                ReaderActivity.class);
        this.splashController.updateViews();
        this.splashController.startInitTask();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        // ------Bannerads------
        AdManager.destroyAds();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d(TAG, "onKeyDown");
        boolean handled = false;
        // Storage is checked on every key event, so the consuming stops as soon as
        // hasEnoughStorage reports false.
        if (AppInitializer.hasEnoughStorage()) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_HOME:
                    handled = true;
                    break;
                default:
                    handled = super.onKeyDown(keyCode, event);
                    break;
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d(TAG, "onRestart");
        // Runs on each return from the stopped state, giving the initializer another chance to
        // move on.
        this.splashController.tryJumpOnFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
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
