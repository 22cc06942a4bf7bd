/*
 * Hosts the reader's tabbed pager. initTabViews builds the visible tab TextViews, and onCreate
 * builds the fragments under the same feature checks and in the same order, so tab i and page i
 * are the same screen. Each tab's click listener gets its index and the page-change listener gets
 * this activity. moveTabLine slides a bottom line one tab width per index and swaps the two tabs'
 * colors. Tab width is the screen width, less 50 pixels when the community head icon is used,
 * divided by the page count.
 */
package com.bririzo.reader.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririzo.helper.R;
import com.bririzo.helper.ads.AdManager;
import com.bririzo.helper.app.AppConstants;
import com.bririzo.helper.app.AppMenuHelper;
import com.bririzo.helper.app.SysData;
import com.bririzo.helper.fragment.WeatherFragment;

import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

public class ReaderActivity extends FragmentActivity {
    private static final String TAG = "ReaderActivity";
    private static Boolean pendingFlag = false;
    private Resources resources;
    private SysData sysData;
    ViewPager viewPager;
    private ImageView topHead;
    public ArrayList<Fragment> fragments;
    ArrayList<TextView> tabViews;
    ImageView bottomLine;
    /**
     * Pixel width of one tab and of the bottom line; moveTabLine multiplies it by tab indices to
     * get the animation's x offsets.
     */
    int tabWidth;
    /**
     * Favorites' index in tabViews; because the fragment list is built in the same order, it is
     * also the favorites page index.
     */
    int favoritTabIndex;
    int selectedIndex = 0;

    // 底部滑动条从一个页卡移动到另一个页卡，并切换两者的字体颜色
    static void moveTabLine(ReaderActivity activity, int fromIndex, int toIndex) {
        // TranslateAnimation offsets are relative to the line's laid-out position: with 120-pixel
        // tabs, moving from 1 to 3 slides it from 120 to 360 pixels right of that position.
        Animation animation = new TranslateAnimation(activity.tabWidth * fromIndex, activity.tabWidth * toIndex,
                0.0F, 0.0F);
        int lineColor = SysData.getLineColor();
        int backgroundColor = SysData.getBackColor();
        // The tab being left gets the line color and the one entered gets the back color, the same
        // marking initTabViews and updateView give the selected tab.
        activity.tabViews.get(fromIndex).setTextColor(lineColor);
        activity.tabViews.get(toIndex).setTextColor(backgroundColor);
        // fillAfter keeps the line at its end offset after the 300 ms run instead of letting it
        // snap back to its laid-out position.
        animation.setFillAfter(true);
        animation.setDuration(300L);
        activity.bottomLine.startAnimation(animation);
    }

    /**
     * Reads the flag with no null checks, so sysData and its reader app key must already be set;
     * only the value 1 enables the tab.
     */
    private boolean isWeatherEnabled() {
        return this.sysData.readerPath.getAppKey().getWeatherFlag() == 1;
    }

    private boolean isTestEnabled() {
        return this.sysData.readerPath.getAppKey().getTestFlag() == 1;
    }

    /**
     * Returns false when sysData, its flavor, readerPath, the app key or the book type is null,
     * and also for a novel under the union flavor; true otherwise.
     */
    private boolean isLabel1Enabled() {
        if (this.sysData == null) {
            Log.d(TAG, "sysData == null");
            return false;
        } else if (this.sysData.flavor == null) {
            Log.d(TAG, "sysData.productType == null");
            return false;
        } else if (this.sysData.readerPath == null) {
            Log.d(TAG, "sysData.readerPath == null");
            return false;
        } else if (this.sysData.readerPath.getAppKey() == null) {
            Log.d(TAG, "sysData.readerPath.getAppKeyEntity() == null");
            return false;
        } else if (this.sysData.readerPath.getAppKey().getBookType() == null) {
            Log.d(TAG, "sysData.readerPath.getAppKeyEntity().getBookType() == null");
            return false;
        } else if (this.sysData.flavor.equals("union") && this.sysData.readerPath.getAppKey().getBookType()
                .equals("novel")) {
            Log.d(TAG, "小说类");
            return false;
        }
        return true;
    }

    /**
     * True only when the label-2 name is non-empty; a null sysData, readerPath or app key also
     * returns false, and each reason is logged.
     */
    private boolean isLabel2Enabled() {
        if (this.sysData == null) {
            Log.d(TAG, "sysData == null");
        } else if (this.sysData.readerPath == null) {
            Log.d(TAG, "sysData.readerPath == null");
        } else if (this.sysData.readerPath.getAppKey() == null) {
            Log.d(TAG, "sysData.readerPath.getAppKeyEntity() == null");
        } else if (this.sysData.readerPath.getAppKey().getLabel2Name().equals("")) {
            Log.d(TAG, "label2 name is empty");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Disabled tabs are set GONE and left out of tabViews, so indices count visible tabs only;
     * each click listener gets that index, so onCreate's fragment list must follow the same order.
     */
    private void initTabViews() {
        Log.d(TAG, "InitTextView");
        this.tabViews = new ArrayList<TextView>();
        TextView tvTabWeather = (TextView) findViewById(R.id.tv_tab_weather);
        TextView tvTabRead = (TextView) findViewById(R.id.tv_tab_read);
        TextView tvTabTest = (TextView) findViewById(R.id.tv_tab_test);
        TextView tvTabTitle = (TextView) findViewById(R.id.tv_tab_title);
        TextView tvTabLabel1 = (TextView) findViewById(R.id.tv_tab_label1);
        TextView tvTabLabel2 = (TextView) findViewById(R.id.tv_tab_label2);
        TextView tvTabFavorit = (TextView) findViewById(R.id.tv_tab_favorit);
        TextView tvTabSearch = (TextView) findViewById(R.id.tv_tab_search);
        TextView tvTabSetting = (TextView) findViewById(R.id.tv_tab_setting);

        // 天气
        if (this.isWeatherEnabled()) {
            this.tabViews.add(tvTabWeather);
        } else {
            tvTabWeather.setVisibility(View.GONE);
        }
        this.tabViews.add(tvTabRead);
        // 测试
        if (this.isTestEnabled()) {
            this.tabViews.add(tvTabTest);
        } else {
            tvTabTest.setVisibility(View.GONE);
        }
        this.tabViews.add(tvTabTitle);
        // 标签1
        if (this.isLabel1Enabled()) {
            // A custom label-1 name replaces the layout text unless it is empty or the default
            // name.
            String label1Name =this.sysData.readerPath.getAppKey().getLabel1Name();
            if (!label1Name.equals("") && !label1Name.equals(AppConstants.DEFAULT_LABEL1_NAME)) {
                tvTabLabel1.setText(label1Name);
            }
            this.tabViews.add(tvTabLabel1);
        } else {
            tvTabLabel1.setVisibility(View.GONE);
        }
        // 标签2
        if (this.isLabel2Enabled()) {
            tvTabLabel2.setText(this.sysData.readerPath.getAppKey().getLabel2Name());
            this.tabViews.add(tvTabLabel2);
        } else {
            tvTabLabel2.setVisibility(View.GONE);
        }
        // 记录一下收藏列表的位置
        this.favoritTabIndex = this.tabViews.size();
        Log.d(TAG, "favoritTabIndex is: " + this.favoritTabIndex);
        // favoritTabIndex was read before this add, so it is this tab's index; with only read,
        // title and label 1 before it, that is 3.
        this.tabViews.add(tvTabFavorit);
        this.tabViews.add(tvTabSearch);
        this.tabViews.add(tvTabSetting);

        // 设置字体的颜色
        int lineColor = SysData.getLineColor();
        int backgroundColor = SysData.getBackColor();
        // 设置页卡点击事件
        for (int i = 0; i < this.tabViews.size(); i++) {
            this.tabViews.get(i).setOnClickListener(new PageButtonClickListener(this, i));
            this.tabViews.get(i).setTextColor(lineColor);
        }
        // Tab 0 starts as the selected one, matching the pager's setCurrentItem(0), so only it
        // gets the back color.
        this.tabViews.get(0).setTextColor(backgroundColor);
    }

    /**
     * 更新主题相关的view
     */
    public final void updateView() {
        // Re-applies theme colors: listeners are rebuilt with the same indices, the pager's
        // current tab gets the back color, and each fragment already resumed is sent onResume
        // again directly.
        Log.d(TAG, "updateView");
        int lineColor = SysData.getLineColor();
        int backgroundColor = SysData.getBackColor();
        // 设置页卡点击事件
        for (int i = 0; i < this.tabViews.size(); i++) {
            this.tabViews.get(i).setOnClickListener(new PageButtonClickListener(this, i));
            this.tabViews.get(i).setTextColor(lineColor);
        }
        // The pager's current item indexes tabViews directly, which holds because both lists have
        // the same length and order.
        this.tabViews.get(this.viewPager.getCurrentItem()).setTextColor(backgroundColor);

        int size = this.fragments.size();
        for (int i = 0; i < size; i++) {
            Fragment f = this.fragments.get(i);
            // Fragments not currently resumed are skipped.
            if (f.isResumed()) {
                f.onResume();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        // 计时，debug用的
        long startTime = System.currentTimeMillis();
        long splashStartTime = System.currentTimeMillis();
        // SQLCipher's native libraries must be loaded before its databases are used, including the
        // one onDestroy closes.
        SQLiteDatabase.loadLibs(this);
        Log.d(TAG, "SQLiteDatabase.loadLibs used time: " + (System.currentTimeMillis() - splashStartTime));

        Log.d(TAG, "init");
        setContentView(R.layout.reader_main);
        this.resources = getResources();
        // Must be set before initTabViews, whose feature checks read it.
        this.sysData = (SysData) this.getApplication();

        // 初始化标签页
        initTabViews();

        // ---------------------------------------初始化ViewPager---------------------------------------
        Log.d(TAG, "InitViewPager");
        this.viewPager = (ViewPager) findViewById(R.id.vPager);
        // @formatter:off
        this.fragments = new ArrayList<Fragment>();
        // Same checks and order as initTabViews, so page i matches tab i; a page added here needs
        // a matching tab there.
        if (this.isWeatherEnabled()) {
            this.fragments.add(WeatherFragment.newInstance());      // 天气
        }
        this.fragments.add(ReadFragment.newInstance());        // 阅读
        if (this.isTestEnabled()) {
            this.fragments.add(TestFragment.newInstance());         // 测试
        }
        this.fragments.add(TitleFragment.newInstance());        // 目录
        if (this.isLabel1Enabled()) {
            this.fragments.add(Label1Fragment.newInstance());        // 标签1
        }
        if (this.isLabel2Enabled()) {
            this.fragments.add(Label2Fragment.newInstance());          // 标签2
        }
        this.fragments.add(FavoriteFragment.newInstance());   // 收藏
        this.fragments.add(SearchFragment.newInstance());     // 搜索
        this.fragments.add(SettingFragment.newInstance());    // 设置
        // @formatter:on

        this.viewPager.setAdapter(new ReaderPagerAdapter(this.getSupportFragmentManager(), this.fragments));
        // Starts on page 0, the tab initTabViews already highlighted.
        this.viewPager.setCurrentItem(0);

        // 设置监听器
        this.viewPager.setOnPageChangeListener(new PageChangeListener(this));

        // ---------------------------------------设置底部滑动条的宽度---------------------------------------
        Log.d(TAG, "InitWidth");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        // 当有头像图标时候，整体顺移50像素，所以这里的tab宽度是屏幕宽度 - 50像素
        int headOffset = 0;
        // The 50 pixels are reserved only when the community flag is exactly 1.
        if (this.sysData.readerPath.getAppKey().getCommunityFlag() == 1) {
            headOffset = 50;
        }
        // Integer division drops the remainder: a 1080-pixel screen with the head offset and 7
        // pages gives (1080 - 50) / 7 = 147 pixels per tab.
        this.tabWidth = (screenWidth - headOffset) / this.fragments.size();
        this.bottomLine = (ImageView) findViewById(R.id.iv_bottom_line);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.width = this.tabWidth;
        // A fixed 2-pixel height makes the line a thin strip one tab wide.
        params.height = 2;
        this.bottomLine.setLayoutParams(params);
        // Shifts the line right by the reserved offset, so with the community flag at 1 it starts
        // 50 pixels in.
        this.bottomLine.setX(headOffset);

        // ----------------------------------------初始化头部标题----------------------------------------
        Log.d(TAG, "initTitleView;SysData.READER is:" + SysData.debugMode);
        // Only in debug mode is the title bar filled with the app name, icon and back button;
        // otherwise the whole bar is hidden.
        if (SysData.debugMode) {
            // 书名
            TextView readerAppTitleTv = (TextView) findViewById(R.id.reader_app_title_tv);
            // 设置App名称
            readerAppTitleTv.setText(this.sysData.readerPath.getAppKey().getAppName());
            // 书籍头像
            ImageView readerAppIcon = (ImageView) findViewById(R.id.reader_app_icon);
            // 0时不显示头像
            if (this.sysData.appPath.getAppKey().getIconMode() == 0) {
                readerAppIcon.setVisibility(View.GONE);
            } else {
                // 设置头像
                readerAppIcon.setImageBitmap(this.sysData.appPath.getLabelIcon(
                        this.sysData.readerPath.getAppKey().getChannel()));
            }
            // 设置返回图标的点击事件
            Log.d(TAG, "setBackIcon");
            findViewById(R.id.reader_back_icon).setOnClickListener(
                    new BackIconClickListener(this));
        } else {
            findViewById(R.id.reader_title_rl).setVisibility(View.GONE);
        }
        Log.d(TAG, "initView");

        // 绑定事件
        Log.d(TAG, "bindEvent");
        this.topHead = (ImageView) findViewById(R.id.top_head);
        // Flag 0 hides the head icon; any other value keeps it and binds its click to the settings
        // helper.
        if (this.sysData.readerPath.getAppKey().getCommunityFlag() == 0) {
            this.topHead.setVisibility(View.GONE);
        } else {
            AppMenuHelper.bindSettingsClick(this, this.sysData, this.topHead);
        }

        // 打印onCreate用时
        Log.d(TAG, "onCreate used time: " + (System.currentTimeMillis() - startTime));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        // Settings are saved and the database closed only when openDb returns one; openDb is
        // called again to get the database to close.
        if (this.sysData.readerPath.openDb() != null) {
            AppMenuHelper.saveSettings(this.sysData);
            // 关闭数据库
            this.sysData.readerPath.openDb().close();
        }
        // ------Bannerads------
        AdManager.destroyAds();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d(TAG, "onKeyDown");
        boolean handled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back moves the whole task to the background instead of finishing, so pages keep
                // their state; with false this works only when this activity is the task root.
                this.moveTaskToBack(false);
                handled = true;
                break;
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }
        return handled;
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
