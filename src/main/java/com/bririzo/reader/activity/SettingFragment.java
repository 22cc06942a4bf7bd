package com.bririzo.reader.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririzo.helper.R;
import com.bririzo.helper.app.AppMenuHelper;
import com.bririzo.helper.app.SysData;

/**
 * Fragment for the settings page: every row is set up once through AppMenuHelper, the colours
 * follow the theme on each resume, and the settings are saved on stop.
 */
public final class SettingFragment extends Fragment {
    private View rootView;
    /**
     * Null until the first onCreateView, which is why onStop checks it.
     */
    private SysData sysData;

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
            Bundle savedInstanceState) {
        Log.d("SettingFragment", "onCreateView");
        // The cached view keeps its listeners, so the rows are set up once per instance.
        if (this.rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }

        Activity activity = getActivity();
        this.sysData = (SysData) activity.getApplication();
        // rootView is set before the rows, because restoring night mode calls refreshColors().
        this.rootView = layoutInflater.inflate(R.layout.reader_setting, container, false);
        AppMenuHelper.setupFontSize(activity, rootView);
        // This fragment is passed so the night mode row can call refreshColors().
        AppMenuHelper.setupNightMode(activity, rootView, this);
        AppMenuHelper.setupTestMode(activity, sysData, rootView);
        AppMenuHelper.setupSoundMode(activity, sysData, rootView);
        AppMenuHelper.setupAppendMode(activity, sysData, rootView);
        AppMenuHelper.setupAppStoreButton(activity, rootView);
        AppMenuHelper.hideUpdateButton(rootView);
        AppMenuHelper.bindFeedbackButton(activity, rootView);
        AppMenuHelper.bindTaobaoButton(activity, sysData, rootView);
        AppMenuHelper.bindWeixinButton(activity, rootView);
        AppMenuHelper.bindClearButton(activity, sysData, rootView);
        AppMenuHelper.bindAboutButton(activity, rootView);
        // Colours come after every row is set up, so they reach all of them.
        AppMenuHelper.applySettingsColors(rootView);
        return rootView;
    }

    /**
     * Called by NightModeListener after the theme changes.
     */
    public final void refreshColors() {
        if (this.rootView != null) {
            AppMenuHelper.applySettingsColors(this.rootView);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.d("SettingFragment", "onResume");
        // Re-applied on every resume, so a cached view shows the current theme.
        refreshColors();
    }

    @Override
    public final void onStop() {
        super.onStop();
        Log.d("SettingFragment", "onStop");
        if (this.sysData != null) {
            // Saved on each stop, so leaving the app from this page keeps the changes.
            AppMenuHelper.saveSettings(this.sysData);
        }
    }
}
