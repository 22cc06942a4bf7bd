/*
 * Switch listener that records the night-mode choice in SysData as theme mode 1 when on and 0 when
 * off, and swaps the label between the night and day text. The mode is stored before the redraw
 * calls, so ReaderActivity.updateView and SettingFragment.refreshColors run after SysData already
 * holds the new value.
 */
package com.bririzo.helper.app;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;

import com.bririzo.helper.R;
import com.bririzo.reader.activity.ReaderActivity;
import com.bririzo.reader.activity.SettingFragment;

final class NightModeListener implements OnCheckedChangeListener {
    final TextView textView;
    final Activity activity;
    final SettingFragment settingFragment;

    NightModeListener(TextView textView, Activity activity,
             SettingFragment settingFragment) {
        this.textView = textView;
        this.activity = activity;
        this.settingFragment = settingFragment;
    }

    /**
     * Only a ReaderActivity has tabs to recolour; the settings page also opens on its own in
     * FragmentCallerActivity.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView,
            boolean isChecked) {
        if (isChecked) {
            SysData.setThemeMode(1);
            textView.setText(activity.getResources().getString(R.string.action_night_mode));
        } else {
            SysData.setThemeMode(0);
            textView.setText(activity.getResources().getString(R.string.action_day_mode));
        }
        // 通知主页面改变颜色
        if (activity instanceof ReaderActivity) {
            ((ReaderActivity) activity).updateView();
        }
        // 重新设置设置页面的颜色
        if (settingFragment != null) {
            // A null fragment is allowed and skips this recolor; then only the label and a
            // ReaderActivity host are updated.
            settingFragment.refreshColors();
        }
    }
}
