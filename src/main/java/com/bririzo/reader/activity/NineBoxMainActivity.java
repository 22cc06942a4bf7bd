/*
 * Builds the launcher grid. It loads the SQLCipher native libraries and requests a banner ad, then
 * fills a SimpleAdapter with icon and label maps and hands clicks to MenuItemClickListener.
 * Community and weather cells are added only when the app key flags equal 1. startFragmentCaller
 * opens FragmentCallerActivity with a grid position. The first back press shows a tip, sets
 * exitTipShown and schedules ExitTimerTask two seconds later; a press while that flag is set
 * finishes the activity and calls System.exit.
 */
package com.bririzo.reader.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.bririzo.helper.R;
import com.bririzo.helper.ads.AdManager;
import com.bririzo.helper.app.SysData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

import net.sqlcipher.database.SQLiteDatabase;

public class NineBoxMainActivity extends Activity {
    private static final String TAG = "NineBoxMainActivity";
    SysData sysData;
    private boolean adShown = false;

    /**
     * Passes the grid position as an int extra under the key FragmentCallerActivity reads.
     */
    static void startFragmentCaller(NineBoxMainActivity activity, int fragmentIndex) {
        Intent intent = new Intent(activity, FragmentCallerActivity.class);
        intent.putExtra(FragmentCallerActivity.FRAGMENT_EXTRA_NAME, fragmentIndex);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");

        // SQLCipher needs its native libraries loaded before any of its databases are opened, so
        // this runs before anything else here.
        SQLiteDatabase.loadLibs(this);
        // 取得全域变数运行时期
        this.sysData = (SysData) this.getApplication();
        setContentView(R.layout.nine_box_main_activity);

        // 广告
        if (!adShown || !AdManager.isBannerShown()) {
            adShown = true;
            AdManager.showBannerAd(this, (RelativeLayout) findViewById(R.id.nine_box_adcontainer2));
        }

        GridView menuGrid = (GridView) findViewById(R.id.nine_box_gridview);
        ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
        // Grid order is position order: the optional community and weather cells come first, so
        // each later cell's position shifts by the number of optional cells shown, e.g. read is at
        // 2 with both on and at 0 with both off.
        if (this.sysData.readerPath.getAppKey().getCommunityFlag() == 1) {
            addGridItem(listItem, R.drawable.default_round_head, R.string.tab_community);
        }
        if (this.sysData.readerPath.getAppKey().getWeatherFlag() == 1) {
            addGridItem(listItem, R.drawable.icon_weather, R.string.tab_weather);
        }
        addGridItem(listItem, R.drawable.icon_read, R.string.tab_read);
        addGridItem(listItem, R.drawable.icon_test, R.string.tab_test);
        addGridItem(listItem, R.drawable.icon_title, R.string.tab_title);
        addGridItem(listItem, R.drawable.icon_label1, R.string.tab_label1);
        addGridItem(listItem, R.drawable.icon_favorit, R.string.tab_favorite);
        addGridItem(listItem, R.drawable.icon_search, R.string.tab_search);
        addGridItem(listItem, R.drawable.ic_drawer_appstore, R.string.tab_appstore);
        addGridItem(listItem, R.drawable.ic_drawer_feedback, R.string.tab_feedback);
        addGridItem(listItem, R.drawable.icon_share, R.string.tab_share);
        addGridItem(listItem, R.drawable.icon_setting, R.string.tab_setting);

        // The from-keys must match the keys addGridItem writes; SimpleAdapter binds ItemImage's
        // int to the ImageView as a drawable resource and ItemText's string to the TextView.
        SimpleAdapter saImageItems = new SimpleAdapter(this, listItem, R.layout.nine_box_grid_item, new String[]{
                "ItemImage", "ItemText"}, new int[]{R.id.ItemImage, R.id.ItemText});
        menuGrid.setAdapter(saImageItems);
        menuGrid.setOnItemClickListener(new MenuItemClickListener(this));
    }

    private void addGridItem(ArrayList<HashMap<String, Object>> listItem, int imgResId, int nameResId) {
        // Label text is resolved here from resources, so cells show the strings current when the
        // grid is built.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("ItemImage", imgResId);
        map.put("ItemText", getResources().getString(nameResId));
        listItem.add(map);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    /**
     * 双击返回键退出
     */
    static Boolean exitTipShown = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d(TAG, "onKeyDown");

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In debug mode a single back press finishes the activity, with no tip, timer or
            // process exit.
            if (SysData.debugMode) {
                this.finish();
            } else if (!exitTipShown) {
                exitTipShown = true;
                Toast.makeText(this, getString(R.string.exit_tips), Toast.LENGTH_SHORT).show();
                // 启动一个2秒的定时器
                Timer tExit = new Timer();
                // The task gets both this activity and its own timer; it runs once, 2000 ms after
                // scheduling.
                tExit.schedule(new ExitTimerTask(this, tExit), 2000);
            } else {
                // 关闭应用程序
                this.finish();
                super.onDestroy();
                // 杀死该应用进程
                System.exit(0);
            }
        }
        // Every key, back included, is reported as not handled, and super.onKeyDown is never
        // called.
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
