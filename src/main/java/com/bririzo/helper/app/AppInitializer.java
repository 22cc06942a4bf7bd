/*
 * Prepares the app's data behind the splash screen and then opens the main activity. The
 * constructor resolves view ids by name for one of three initTypes: 1 for reader, 2 for union and
 * 3 for library, matching the log lines. Types 1 and 2 also resolve the bundled raw zips, and type
 * 2 sets the static table names. startInitTask checks storage, shows a progress dialog and hands a
 * DataSetup to a SetupThread. runInitialization copies or downloads zips, unpacks them, creates
 * SQLCipher tables and indexes, loads user settings into static SysData fields and sends message 0
 * to the SplashHandler. The flags initialized, jumped and resumePending are shared with the helper
 * threads and listeners that receive this instance, and jump only opens targetClass once.
 */
package com.bririzo.helper.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bririzo.helper.R;
import com.bririzo.helper.ads.AdManager;
import com.bririzo.helper.config.AppKeyEntity;
import com.bririzo.helper.config.CountEntity;
import com.bririzo.helper.config.FavoriteEntity;
import com.bririzo.helper.config.LabelAppEntity;
import com.bririzo.helper.config.LabelEntity;
import com.bririzo.helper.db.AppKeyReader;
import com.bririzo.helper.service.AppService;
import com.bririzo.helper.service.AppendService;
import com.bririzo.helper.service.HelperService;
import com.bririzo.helper.service.LabelAppService;
import com.bririzo.helper.service.LabelService;
import com.bririzo.helper.service.PositionStore;
import com.bririzo.helper.service.TestQuestionService;
import com.bririzo.helper.service.TestService;
import com.bririzo.helper.util.DateUtil;
import com.bririzo.helper.util.FileUtil;
import com.bririzo.helper.util.ResourceUtil;
import com.bririzo.helper.util.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * App初始化操作，包括解压缩数据文件，将数据导入Sqlite数据库，直接在主Activity中完成。
 */
public final class AppInitializer {

    // 主Activity，splash所在Activity，入口程序
    Activity activity;
    // 跳转主Activity的类
    private Class<?> targetClass;
    // 加载与缓存文件信息的类
    SysData sysData;
    /**
     * Chooses the branch in both the constructor and runInitialization. Only 1, 2 and 3 are
     * handled; any other value leaves every resource id at 0, and runInitialization then skips all
     * data work but still runs the shortcut step and sends message 0.
     */
    private int initType;
    // 各种资源id
    private int mediaResId;
    /**
     * Like mediaResId, this is only resolved for types 1 and 2. Type 3 leaves both at 0 because
     * its zips are downloaded or already on disk.
     */
    private int dataResId;
    private int topViewId;
    private int iconViewId;
    private int nameViewId;
    /**
     * The bottom icon. updateTaobaoIconVisibility shows it or hides it from the app key's remark,
     * and setClickListeners gives it its own listener.
     */
    private int taobaoIconViewId;
    private int startIconViewId;
    private int infoViewId;
    private int layoutViewId;
    /**
     * Static so that the static helpers, such as initReaderDatabase and downloadFile, can log
     * under the same tag as the instance methods.
     */
    static String logTag = "AppInit";
    // 初始化是否完成
    boolean initialized = false;
    /**
     * Only acted on by tryJumpOnFocus. While it is true, each focus check jumps as soon as the
     * activity window has focus.
     */
    public boolean resumePending = false;
    // 是否已激活跳转
    boolean jumped = false;
    // 进度条弹出窗体
    ProgressDialog progressDialog;
    // handler
    @SuppressLint("HandlerLeak")
    Handler handler = new SplashHandler(this);

    /**
     * 构造函数
     * @param activity 主Activity，由于本方式初始化时引导Activity就是主Activity，因此该参数为主Activity
     * @param sysData 配置信息文件
     * @param initType 初始化类型
     * @param targetClass 初始化完成后跳转的主Activity类
     */
    public AppInitializer(final Activity activity, SysData sysData,
                          int initType, Class<?> targetClass) {
        super();
        this.activity = activity;
        this.sysData = sysData;
        this.initType = initType;
        this.targetClass = targetClass;

        // Every case looks up view ids by resource name through
        // ResourceUtil.getResourceId(activity, name, type). The splash layout in use must
        // therefore define ids with the matching prefix (reader_, union_ or library_), or the
        // later findViewById calls get no view.
        switch (this.initType) {
            case 1: {
                Log.d(logTag, "AppInit for reader");
                // 获取资源文件中的信息
                this.mediaResId = ResourceUtil.getResourceId(activity,
                        "media",
                        "raw");
                // The data zip uses the same raw name in reader and union mode; only the view id
                // prefixes differ between these two cases.
                this.dataResId = ResourceUtil.getResourceId(activity,
                        "data_android",
                        "raw");
                // 初始化splash界面的窗口id
                this.topViewId = ResourceUtil.getResourceId(activity,
                        "reader_splash_app_top",
                        "id");
                this.iconViewId = ResourceUtil.getResourceId(activity,
                        "reader_splash_app_icon",
                        "id");
                this.nameViewId = ResourceUtil.getResourceId(activity,
                        "reader_splash_app_name",
                        "id");
                this.taobaoIconViewId = ResourceUtil.getResourceId(activity,
                        "reader_splash_taobao_icon",
                        "id");
                this.startIconViewId = ResourceUtil.getResourceId(activity,
                        "reader_splash_start_icon",
                        "id");
                this.infoViewId = ResourceUtil.getResourceId(activity,
                        "reader_splash_info",
                        "id");
                this.layoutViewId = ResourceUtil.getResourceId(activity,
                        "reader_splash_rl",
                        "id");
                // 初始化标记，用于控制生成不同的数据库表
                Log.d(logTag, "initReaderTableName");
                break;
            }
            case 2: {
                Log.d(logTag, "AppInit for union");
                // 获取资源文件中的信息
                this.mediaResId = ResourceUtil.getResourceId(activity,
                        "media",
                        "raw");
                this.dataResId = ResourceUtil.getResourceId(activity,
                        "data_android",
                        "raw");
                // 初始化splash界面的窗口id
                this.topViewId = ResourceUtil.getResourceId(activity,
                        "union_splash_app_top",
                        "id");
                this.iconViewId = ResourceUtil.getResourceId(activity,
                        "union_splash_app_icon",
                        "id");
                this.nameViewId = ResourceUtil.getResourceId(activity,
                        "union_splash_app_name",
                        "id");
                this.taobaoIconViewId = ResourceUtil.getResourceId(activity,
                        "union_splash_taobao_icon",
                        "id");
                this.startIconViewId = ResourceUtil.getResourceId(activity,
                        "union_splash_start_icon",
                        "id");
                this.infoViewId = ResourceUtil.getResourceId(activity,
                        "union_splash_info",
                        "id");
                this.layoutViewId = ResourceUtil.getResourceId(activity,
                        "union_splash_rl",
                        "id");
                // 根据aggKey中的信息，进行初始化，以便适应所有分类的app
                // 初始化标记，用于控制生成不同的数据库表
                Log.d(logTag, "initUnionTableName");
                // Union mode derives every table name from the app name held in appPath. For an
                // app name "abc" the tables become "abc", "abc_label", "abc_label_app" and
                // "abc_favorite". These are static fields, so the names stay in effect for the
                // rest of the process and for every reader of those fields.
                String appName = this.sysData.appPath.getAppKey().getAppName();
                AppService.tableName = appName;
                LabelEntity.tableName = appName + "_label";
                LabelAppEntity.tableName = appName + "_label_app";
                FavoriteEntity.tableName = appName
                        + "_favorite";
                break;
            }
            // Library mode resolves only view ids. No case follows, so control leaves the switch
            // without a break.
            case 3: {
                Log.d(logTag, "AppInit for library");
                // 初始化splash界面的窗口id
                this.topViewId = ResourceUtil.getResourceId(activity,
                        "library_splash_app_top",
                        "id");
                this.iconViewId = ResourceUtil.getResourceId(activity,
                        "library_splash_app_icon",
                        "id");
                this.nameViewId = ResourceUtil.getResourceId(activity,
                        "library_splash_app_name",
                        "id");
                this.taobaoIconViewId = ResourceUtil.getResourceId(activity,
                        "library_splash_taobao_icon",
                        "id");
                this.startIconViewId = ResourceUtil.getResourceId(activity,
                        "library_splash_start_icon",
                        "id");
                this.infoViewId = ResourceUtil.getResourceId(activity,
                        "library_splash_info",
                        "id");
                this.layoutViewId = ResourceUtil.getResourceId(activity,
                        "library_splash_rl",
                        "id");
            }
        }
    }

    /**
     * 初始化阅读模式的小说、测试数据表
     * @param sysData 配置文件
     */
    private static void initNovelDb(SysData sysData) {
        // The novel tables are only created when the reader app key's book type is exactly
        // "novel". Every other book type returns without touching the database.
        if (sysData.readerPath.getAppKey().getBookType()
                .equals("novel")) {
            // 只有小说才需要初始化小说表
            Log.d(logTag, "initNovelDb");
            // The AppendService is scoped by the reader app name. Tables are created before
            // indexes because the indexes are built on those tables.
            AppendService appendService = new AppendService(sysData.readerPath
                    .getAppKey().getAppName());
            appendService.createTables(sysData);
            appendService.createIndexes(sysData);
        }
    }

    /**
     * 初始化阅读模式的APP资源
     * @param sysData 配置文件
     * @param dataSetup 资源文件release实现类
     * @param dataResId data包对应的raw资源文件id值
     */
    static public void initReaderDatabase(SysData sysData,
                                          DataSetup dataSetup, int dataResId) {
        // 读取配置文件内容
        sysData.readerPath.initFromConfig();

        // 判断是否重新初始化data数据
        boolean mustInitReader = false;
        // 初始化阅读数据
        long initReaderStart = System.currentTimeMillis();
        // 读取本地用户数据
        long initUserDbStart = System.currentTimeMillis();
        // 初始化样式文件
        dataSetup.initMedia();

        // 判断是否重新初始化阅读数据
        if (dataSetup.mustInitDb(dataResId, sysData.readerPath.getDbZipPath(),
                sysData.readerPath.getDbPath())) {
            // initFromConfig and initMedia have already run by this point. mustInitDb compares the
            // raw data zip with the stored zip and db paths. When it reports a change, the raw zip
            // is copied out, unzipped into the reader root dir, and the download dir is made
            // executable. initFromDb then runs in both branches, so readerPath metadata always
            // comes from the database that is on disk.
            Log.d(logTag, "reader data_android changed, need update.");
            // Setting this flag forces the user-table step below even when the user db file
            // already exists, so freshly unpacked data always gets its user tables created.
            mustInitReader = true;
            // 解压缩到minibook根目录下，可自动更新样式数据与阅读数据
            // 拷贝数据包到安卓系统文件中
            dataSetup.copyRawData(dataResId, sysData.readerPath.getDbZipPath());
            // 解压缩
            FileUtil.unzipFile(sysData.readerPath.getDbZipPath(), sysData.readerPath.getRootDir());
            // 赋予执行权限
            DataSetup.chmodRecursive(sysData.readerPath.getDownloadDir());

            // 初始化阅读模块新的数据内容
            sysData.readerPath.initFromDb();
        } else {
            // The packaged data is unchanged, so the existing database on disk is reused as is.
            Log.d(logTag, "reader data_android need not update.");
            // 初始化阅读模块新的数据内容
            sysData.readerPath.initFromDb();
        }
        // Elapsed time since initReaderStart, which covers media setup, the change check and any
        // copy or unzip.
        Log.d(logTag, "init data_android used time: "
                + (System.currentTimeMillis() - initReaderStart));

        // 默认不需要更新
        if (mustInitReader
                || DataSetup.mustInitDbFile(sysData.readerPath.getUserDbPath())) {
            // 数据更新后需要全部初始化，或用户数据不存在需要初始化数据
            Log.d(logTag, "reader user db does not exists, need create.");
            // This runs when the data changed or mustInitDbFile reports the user db needs
            // creating. Tables are created in a fixed order: favorites, history, helper tables,
            // novel tables, then test tables. Each step calls openUserDb again instead of keeping
            // one handle.
            Log.d(logTag, "initUserDb");
            // 初始化用户收藏列表
            PositionStore.createFavoriteTable(sysData.readerPath.openUserDb());
            // 初始化用户历史列表
            PositionStore.createHistoryTable(sysData.readerPath.openUserDb());
            // 初始化用户相关表
            HelperService helperService = new HelperService();
            // HelperService receives the user database, not the data database, so its tables live
            // beside the favorites and history.
            helperService.createTables(sysData.readerPath.openUserDb());
            // 初始化小说相关表
            initNovelDb(sysData);
            // 初始化测试相关表
            initTestDb(sysData);
        } else {
            // The user db is left untouched here, but initReaderSettings below still runs and
            // writes defaults for any missing setting rows.
            Log.d(logTag, "reader user db exists, need not create.");
        }
        
        // 初始化当前默认样式模式
        initReaderSettings(sysData);
        // initUserDbStart was captured at the top of the method together with initReaderStart, so
        // this figure spans the whole method, not just the user-db step.
        Log.d(logTag, "init db used time: "
                + (System.currentTimeMillis() - initUserDbStart));
    }

    /**
     * 判断程序是否有足够的存储空间
     * @return 是否有足够的存储空间
     */
    public static boolean hasEnoughStorage() {
        // 判断存储空间大小，sdcard为50M，rootDir为50M
        if ((StorageUtil.isExternalStorageMounted()
                && StorageUtil.getExternalAvailableSize() > 50L)
                || (StorageUtil.getRootAvailableSize() > 50L))
            return true;
        // Reached only when both checks fail. Either one alone is enough: no mounted external
        // storage but a root size above 50 still returns true, while external storage at 30 and
        // root at 40 returns false. The units are those of StorageUtil.
        return false;
    }

    /**
     * 下载文件
     * @param strurl 下载地址
     * @param targetFilePath 保存文件路径
     */
    private static boolean downloadFile(String strurl, String targetFilePath) {
        // A download is only attempted while the external storage state is MEDIA_MOUNTED;
        // otherwise the method returns false without opening any connection. A malformed URL or
        // any IOException from connecting, reading or writing is printed and also ends in false.
        try {
            String state = Environment.getExternalStorageState();
            if (state.equals(Environment.MEDIA_MOUNTED)) {// 确认sdcard已安装
                URL url = new URL(strurl);
                Log.d(logTag, "unionDataUrl is: " + strurl);
                // The finally block below disconnects the connection on every path, including
                // after return true.
                HttpURLConnection conn = (HttpURLConnection) url
                        .openConnection();
                try {
                    conn.connect();
                    int length = conn.getContentLength();// 数据总长度
                    File file = new File(targetFilePath);
                    // try-with-resources closes both streams before the method returns.
                    // FileOutputStream truncates any existing file at targetFilePath, so an
                    // earlier download is overwritten.
                    try (InputStream ins = conn.getInputStream();
                            FileOutputStream fos = new FileOutputStream(file)) {
                        byte[] buffer = new byte[1024];
                        int readsize = 0;
                        // Copies in 1024-byte chunks until read signals end of stream.
                        while ((readsize = ins.read(buffer)) > 0) {
                            fos.write(buffer, 0, readsize);
                        }
                    }
                    // true is returned only after the whole body has been copied. If an exception
                    // occurs midway, false is returned and the partly written file stays on disk,
                    // where later size checks can see it.
                    return true;
                } finally {
                    conn.disconnect();
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 初始化测试相关表
     * @param sysData 配置信息文件
     */
    private static void initTestDb(SysData sysData) {
        // A setting row keyed by the file prefix plus "TEST_DB_INIT" guards this method; with
        // prefix "p_" the key is "p_TEST_DB_INIT". A missing row is written as 0 and treated as 0.
        // After the tables are created the row is set to 1, so later calls skip creation.
        Log.d(logTag, "initTestDb");
        // 查询是否已经初始化过测试数据库表
        int testDbInit = 0;
        SQLiteDatabase db = sysData.readerPath.openUserDb();
        String filePrefix = sysData.readerPath.getFilePrefix();
        CountEntity countEntity = PositionStore.findSetting(db, filePrefix
                + "TEST_DB_INIT");
        if (countEntity == null) {
            // 记录测试表未初始化
            PositionStore.saveTestDbInit(db, filePrefix, 0);
        } else {
            // The stored value must be numeric: Integer.parseInt throws NumberFormatException on
            // any other text.
            testDbInit = Integer.parseInt(countEntity.value);
        }
        // Only 0 triggers creation; any other stored number skips it.
        if (testDbInit == 0) {
            Log.d(logTag, "test db have not init.");
            // 1. 初始化num级别测试题表
            TestService testService = new TestService(sysData.readerPath
                    .getAppKey().getAppName());
            // Each table gets its own openUserDb call with a null and isOpen check. A closed db
            // only logs a message and skips that table.
            SQLiteDatabase testDb = sysData.readerPath.openUserDb();
            if (testDb != null && testDb.isOpen()) {
                // "if not exists" makes the statement harmless to repeat, for example when the
                // flag row was lost but the tables remain.
                String sql = "create table if not exists "
                        + testService.getTableName()
                        + "(id text, name text, question_count integer, status integer, time integer, time_readable text, score integer, type integer)";
                Log.d("TestService", sql);
                testDb.execSQL(sql);
            } else {
                Log.d("TestService", "db is null or not open.");
            }
            // 2. 初始化num级别测试题对应答案表
            TestQuestionService testQuestionService = new TestQuestionService(sysData.readerPath
                    .getAppKey().getAppName());
            SQLiteDatabase questionDb = sysData.readerPath.openUserDb();
            if (questionDb != null && questionDb.isOpen()) {
                // Answer rows point to their test through test_id, which uses the same text type
                // as the test table's id column.
                String sql = "create table if not exists "
                        + testQuestionService.getTableName()
                        + "(test_id text, question_id integer, user_answer text, user_answer_readable text, score integer)";
                Log.d("TestQuestionService", sql);
                questionDb.execSQL(sql);
            } else {
                Log.d("TestQuestionService", "db is null or not open.");
            }
            // The flag is saved as 1 after both steps, whether or not each table statement
            // actually ran.
            PositionStore.saveTestDbInit(sysData.readerPath.openUserDb(),
                    sysData.readerPath.getFilePrefix(), 1);
            Log.d(logTag, "init test db done.");
        }
    }

    /**
     * 初始化阅读模式个人配置信息
     * @param sysData 配置信息文件
     */
    private static void initReaderSettings(SysData sysData) {
        // Each setting is read from the user db using the reader file prefix and pushed into a
        // static SysData setter, so later code reads SysData instead of the database.
        Log.d(logTag, "initReaderSettings db file path is: "
                + sysData.readerPath.openUserDb());
        // s1 times this method alone, independently of the callers' own timers.
        long s1 = System.currentTimeMillis();
        // 读取阅读模式
        SysData.setReadMode(PositionStore.getReadMode(
                sysData.readerPath.openUserDb(),
                sysData.readerPath.getFilePrefix()));
        // 读取颜色模式
        SysData.setThemeMode(PositionStore.getThemeMode(
                sysData.readerPath.openUserDb(),
                sysData.readerPath.getFilePrefix()));
        // 初始化字体大小
        SysData.setFontSize(PositionStore.getFontSize(
                sysData.readerPath.openUserDb(),
                sysData.readerPath.getFilePrefix()));
        // 初始化时间
        SysData.setSetupDate(PositionStore.getSetupDate(
                sysData.readerPath.openUserDb(),
                sysData.readerPath.getFilePrefix()));
        // 初始化积分信息
        SQLiteDatabase db = sysData.readerPath.openUserDb();
        // The points, sound and append blocks share one db handle and prefix. In each block a
        // missing row is written with a default and that default is used, while an existing row is
        // parsed as an integer.
        String filePrefix = sysData.readerPath.getFilePrefix();
        CountEntity countEntity = PositionStore.findSetting(db, filePrefix
                + "USER_POINTS");
        // A missing USER_POINTS row is written as 10 straight away, so the next start reads 10
        // from the database.
        if (countEntity == null) {
            // 重置用户分数
            PositionStore.saveUserPoints(db, filePrefix, 10);
        }
        // With no row the count is 10; with a stored "3" it is 3. The value is computed from
        // countEntity again rather than re-read after saving.
        int points = countEntity == null ? 10
                : Integer.parseInt(countEntity.value);
        // The points go into SysData's pending count, which the top-up check below may raise
        // further.
        SysData.setPendingCount(points);
        // After the ad count is loaded, a top-up is applied only when the reader app key's font
        // size is 1, the ad count is greater than DateUtil.getCurrentDay() and pending points are
        // below 5. For example, 3 points become 5, while 7 points stay 7.
        SysData.setAdShownCount(PositionStore.getAdShownCount(
                sysData.readerPath.openUserDb(),
                sysData.readerPath.getFilePrefix()));
        // 初始化积分信息
        // 如果今天第一次启动，需要将积分补充为5
        if (sysData.readerPath.getAppKey().getFontSize() == 1) {
            // 阅读模式才需要初始化
            if (SysData.getAdShownCount() > DateUtil.getCurrentDay()
                    && SysData.getPendingCount() < 5) {
                // 今天第一次显示广告，需要加积分
                SysData.setPendingCount(5);
            }
        }

        // 初始化声音信息
        CountEntity soundSetting = PositionStore.findSetting(db, filePrefix
                + "SETTING_SOUND_MODE");
        // Sound mode defaults to 1: a missing row is saved as 1 and 1 is used.
        if (soundSetting == null) {
            // 重置声音模式
            PositionStore.saveSoundMode(db, filePrefix, 1);
        }
        // An existing row is parsed with Integer.parseInt, so non-numeric text throws.
        int soundMode = soundSetting == null ? 1 : Integer
                .parseInt(soundSetting.value);
        SysData.setSoundMode(soundMode);

        // 初始化常引用类型
        CountEntity appendSetting = PositionStore.findSetting(db, filePrefix
                + "SETTING_APPEND_MODE");
        // Append mode follows the same pattern as sound mode, with a default of 1.
        if (appendSetting == null) {
            // 重置常引用类型
            PositionStore.saveAppendMode(db, filePrefix, 1);
        }
        int appendMode = appendSetting == null ? 1 : Integer
                .parseInt(appendSetting.value);
        SysData.setAppendMode(appendMode);
        // Reports only the time spent loading settings, measured from s1.
        Log.d(logTag, "initReaderSettings used time: "
                + (System.currentTimeMillis() - s1));
    }

    /**
     * 启动线程，等待后设置点击事件
     */
    void waitToSetClickable() {
        // Clickability is deferred to a ClickableDelayThread that receives this instance, so the
        // caller is not blocked.
        Log.d(logTag, "waitToSetClickable");
        new ClickableDelayThread(this).start();
    }

    /**
     * 显示插屏广告
     */
    void showInsertAd() {
        // There are three outcomes. If ads are not allowed, nothing happens. If the jump already
        // occurred, nothing happens, since the activity is finishing. Otherwise the insert ad is
        // shown and an InsertAdWaitThread is started with this instance.
        if (!SysData.canShowAds()) {
            Log.d(logTag, "can not show ad now, skip show splash ad.");
        } else if (jumped) {
            Log.d(logTag, "have jump, will not show insert ad.");
        } else {
            AdManager.showInsertAd(activity);
            new InsertAdWaitThread(this).start();
        }
    }

    /**
     * 更新底部淘宝icon状态
     */
    final void updateTaobaoIconVisibility() {
        // The view is used without a null check, so the current layout must contain
        // taobaoIconViewId. The icon is GONE when the reader app key's remark equals "" and
        // VISIBLE otherwise.
        ImageView mImageView = (ImageView) activity
                .findViewById(taobaoIconViewId);
        if (sysData.readerPath.getAppKey().getRemark().equals("")) {
            mImageView.setVisibility(View.GONE);
        } else {
            mImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 开始进行初始化操作
     * @param dataSetup data Setup
     */
    public final void runInitialization(DataSetup dataSetup) {
        // Does file copying, unzipping, database work and, in type 3, network downloads. Every
        // type ends by sending message 0 to the handler.
        switch (this.initType) {
            case 1: {
                // 阅读模式
                initReaderDatabase(sysData, dataSetup, dataResId);
                break;
            }
            // Union mode reads appPath's config first; the later path getters and mustInitDb
            // checks depend on it.
            case 2: {
                // 联合模式
                sysData.appPath.initFromConfig();

                // 初始化media数据
                long initMediaStart = System.currentTimeMillis();
                // 判断是否重新初始化media数据
                if (dataSetup.mustInitDb(mediaResId,
                        sysData.appPath.getMediaZipPath(),
                        sysData.appPath.getDbPath())) {
                    // The media zip changed, so it is copied from the raw resource and unzipped
                    // into sysData's data path. The change check compares against appPath's db
                    // path.
                    Log.d(logTag, "union media data changed, need update.");
                    // 需要重新初始化media数据
                    dataSetup.copyRawData(mediaResId, sysData.appPath.getMediaZipPath());
                    // 解压缩
                    // 保存图片的父目录，图片由app的名称开头。
                    FileUtil.unzipFile(sysData.appPath.getMediaZipPath(),
                            sysData.getDataPath());
                } else {
                    // Media on disk is kept when the check reports no change.
                    Log.d(logTag, "union media data need not update.");
                }
                // Covers the media check plus any copy and unzip.
                Log.d(logTag,
                        "init media used time: "
                                + (System.currentTimeMillis() - initMediaStart));

                // 初始化数据库信息
                long initDbStart = System.currentTimeMillis();
                // 判断是否重新初始化data数据并重新将aggKey表与label表初始化
                boolean mustInitUnion = false;
                // When the data zip changed, it is copied and unzipped into the data path, appPath
                // is reloaded from the new db, and three search indexes are built on that freshly
                // unpacked database.
                if (dataSetup.mustInitDb(dataResId,
                        sysData.appPath.getDbZipPath(),
                        sysData.appPath.getDbPath())) {
                    Log.d(logTag, "union data_android changed, need update.");
                    // 需要重新初始化data数据
                    mustInitUnion = true;
                    // 拷贝数据和图片链接数据包到客户端内存
                    dataSetup.copyRawData(dataResId, sysData.appPath.getDbZipPath());
                    // 解压缩
                    FileUtil.unzipFile(sysData.appPath.getDbZipPath(), sysData.getDataPath());
                    // 初始化阅读模块新的aggKey数据内容
                    sysData.appPath.initFromDb();
                    // The index statements below run only in this branch, directly after a fresh
                    // unzip.
                    Log.d(logTag, "initUnionDb");
                    // 1. 初始化下载App信息对应表
                    AppKeyReader appKeyReader = new AppKeyReader();
                    // If openDb returns null, this index is skipped without a log entry; the same
                    // holds for the two indexes that follow.
                    SQLiteDatabase db = sysData.appPath.openDb();
                    if (db != null) {
                        // For a table named t this builds "CREATE INDEX idx_t_name on t (<name
                        // column>)", taking the column name from AppKeyEntity.
                        String sql = "CREATE INDEX idx_"
                                + appKeyReader.getTableName() + "_name on "
                                + appKeyReader.getTableName() + " ("
                                + AppKeyEntity.getNameColumn()
                                + ")";
                        Log.d("AppKeyService", sql);
                        db.execSQL(sql);
                    }
                    // 2. 初始化标签搜索表
                    LabelService labelService = new LabelService();
                    // Indexes the label table on (name, hot), named idx_<table>_name_hot.
                    SQLiteDatabase labelDb = sysData.appPath
                            .openDb();
                    if (labelDb != null) {
                        String sql = "CREATE INDEX idx_"
                                + labelService.getTableName() + "_name_hot on "
                                + labelService.getTableName() + " (name,hot)";
                        Log.d("LabelService", sql);
                        labelDb.execSQL(sql);
                    }
                    // 3. 初始化标签-应用对应表
                    LabelAppService labelAppService = new LabelAppService();
                    // Indexes the label-app table on (label_name, app_num), named
                    // idx_<table>_app_label_name.
                    SQLiteDatabase labelAppDb = sysData.appPath
                            .openDb();
                    if (labelAppDb != null) {
                        String sql = "CREATE INDEX idx_"
                                + labelAppService.getTableName() + "_app_label_name on "
                                + labelAppService.getTableName() + " (label_name,app_num)";
                        Log.d("LabelAppService", sql);
                        labelAppDb.execSQL(sql);
                    }
                } else {
                    // Unchanged data still needs initFromDb so appPath is loaded from the existing
                    // database.
                    Log.d(logTag, "union data_android need not update.");
                    // 不需要重新更新data数据
                    // 初始化阅读模块新的数据内容
                    sysData.appPath.initFromDb();
                }
                // Covers the data check, copy, unzip, reload and index creation.
                Log.d(logTag, "init data_android used time: "
                        + (System.currentTimeMillis() - initDbStart));

                // 读取本地用户数据
                long initUserStart = System.currentTimeMillis();
                // Union mode creates only the favorite, history and helper tables. Novel and test
                // tables are not created here.
                if (mustInitUnion
                        || DataSetup.mustInitDbFile(sysData.appPath
                        .getUserDbPath())) {
                    // 初始化
                    Log.d(logTag, "union user db does not exists, need create.");
                    // Each create call opens appPath's user db again.
                    Log.d(logTag, "initUnionUserDb");
                    // 初始化用户收藏列表
                    PositionStore.createFavoriteTable(sysData.appPath.openUserDb());
                    // 初始化用户历史列表
                    PositionStore.createHistoryTable(sysData.appPath.openUserDb());
                    // 初始化辅助表
                    HelperService helperService = new HelperService();
                    // The helper tables are created in appPath's user db.
                    helperService.createTables(sysData.appPath.openUserDb());
                } else {
                    // The existing user db is reused without changes.
                    Log.d(logTag, "union user exists, need not create.");
                }
                // Settings are loaded into SysData from appPath's user db. Unlike
                // initReaderSettings, no points, sound or append defaults are written in this
                // mode.
                Log.d(logTag, "initUnionSettings db file path is: "
                        + sysData.appPath.getDbPath());
                // 读取阅读模式
                SysData.setReadMode(PositionStore.getReadMode(
                        sysData.appPath.openUserDb(), sysData.readerPath.getFilePrefix()));
                // 读取颜色模式
                SysData.setThemeMode(PositionStore.getThemeMode(
                        sysData.appPath.openUserDb(), sysData.readerPath.getFilePrefix()));
                // 初始化字体大小
                SysData.setFontSize(PositionStore.getFontSize(
                        sysData.appPath.openUserDb(), sysData.readerPath.getFilePrefix()));
                // 初始化时间
                SysData.setSetupDate(PositionStore.getSetupDate(
                        sysData.appPath.openUserDb(), sysData.readerPath.getFilePrefix()));
                // 初始化积分信息
                SysData.setAdShownCount(PositionStore.getAdShownCount(
                        sysData.appPath.openUserDb(), sysData.readerPath.getFilePrefix()));
                // Elapsed time since initUserStart, covering user-table creation and settings
                // loading.
                Log.d(logTag, "init db used time: "
                        + (System.currentTimeMillis() - initUserStart));
                // Union mode ends here and continues with the shortcut step below.
                break;
            }
            // Library mode. When the app key's download flag is 1, the zips are fetched first and
            // each flag records whether its download succeeded. A novel skips the media download
            // and is marked true. Any other flag value marks both true so the files already on
            // disk are checked.
            case 3: {
                // 下载模式
                // 初始化数据库信息
                long initDbStart = System.currentTimeMillis();
                // 先下载再进行压缩操作
                boolean mustInitMedia = false, mustInitReader = false;

                // 如果是外链资源，必须要先下载再启动程序
                if (sysData.appPath.getAppKey().getDownloadFlag() == 1) {
                    // 需要下载资源
                    if (!sysData.readerPath.getAppKey().getBookType()
                            .equals("novel")) {
                        // 小说不需要下载资源，其他的需要
                        mustInitMedia = downloadFile(DataUrlBuilder.getMediaUrl(sysData.readerPath.getAppKey().getChannel(), sysData.appPath.getAppKey().getSourceId()), sysData.readerPath.getMediaZipPath());
                    } else {
                        // 小说不需要进行图片的下载
                        mustInitMedia = true;
                    }
                    // 下载数据压缩包
                    mustInitReader = downloadFile(DataUrlBuilder.getDataUrl(sysData.readerPath.getAppKey().getChannel(), sysData.appPath.getAppKey().getSourceId()), sysData.readerPath.getDbZipPath());
                    // The download time is logged on its own, then the timer is reset so the media
                    // figure excludes it.
                    Log.d(logTag,
                            "download data used time: "
                                    + (System.currentTimeMillis() - initDbStart));
                    // Reset so that the media timing below starts after the downloads.
                    initDbStart = System.currentTimeMillis();
                } else {
                    // Without a download both zips are assumed to be present and are checked
                    // below.
                    mustInitMedia = true;
                    mustInitReader = true;
                }

                // 初始化图片资源信息
                // 下载成功才能初始化信息，注意sourceZipFile就是下载文件名字，要注意
                if (mustInitMedia) {
                    // Even when the flag is set, the media is unzipped only if the media zip
                    // exists and the sound dir does not yet exist. Zip missing means no unzip; zip
                    // present and sound dir present means no unzip; zip present and sound dir
                    // absent means unzip into the root dir.
                    String sourceZipFile = sysData.readerPath.getMediaZipPath();
                    String targetFile = sysData.readerPath.getSoundDir();
                    Log.d("Setup", "mustInit，zipFilePath is: " + sourceZipFile + " unzipFilePath is: " + targetFile);
                    // Checks the zip named by the media zip path, which is the same path
                    // downloadFile writes to.
                    File file = new File(sourceZipFile);
                    // 来源的文件资源不存在，无法解压缩
                    if (!file.exists()) {
                        mustInitMedia = false;
                        Log.d("Setup", "media file does not init.");
                    } else {
                        // 资源存在，需要进一步检查语音相关的文件夹是否存在，如果不存在还是需要进行更新
                        // 检查解压缩到的目标语音文件夹
                        File file2 = new File(targetFile);
                        if (!file2.exists()) {
                            mustInitMedia = true;
                            Log.d("Setup", "sound path does not init.");
                        } else {
                            mustInitMedia = false;
                        }
                    }
                    // The unzip targets the root dir rather than the sound dir; afterwards the
                    // whole root dir is made executable.
                    if (mustInitMedia) {
                        Log.d(logTag, "library download media data sucssess, need update.");
                        // 先解压缩再初始化数据
                        FileUtil.unzipFile(sysData.readerPath.getMediaZipPath(), sysData.readerPath.getRootDir());
                        DataSetup.chmodRecursive(sysData.readerPath.getRootDir());
                    } else {
                        Log.d(logTag, "library download media data failed or don't need update.");
                    }
                } else {
                    // Reached when the media download failed.
                    Log.d(logTag, "library download media data failed or don't need update.");
                }
                // Covers the media checks and any unzip.
                Log.d(logTag, "init media used time: " + (System.currentTimeMillis() - initDbStart));

                // 判断是否需要更新
                initDbStart = System.currentTimeMillis();
                // The data zip is unzipped when the db file is absent. If the db exists, it is
                // unzipped only when the zip is larger than 2048 bytes and the db is at most 2048
                // bytes. For example, a 500 KB zip with a 1 KB db is unzipped, while any zip of
                // 2048 bytes or less is skipped.
                if (mustInitReader) {
                    String sourceZipFile = sysData.readerPath.getDbZipPath();
                    String targetFile = sysData.readerPath.getDbPath();
                    Log.d("Setup", "mustInitReader， sourceZipFile is: " + sourceZipFile);
                    File file = new File(targetFile);
                    // 目标文件不存在
                    if (!file.exists()) {
                        mustInitReader = true;
                        Log.d("Setup", "mustInitReader， sourceZipFile does not exists.");
                    } else {
                        // 存在，判断是否下载完毕,就是文件大小
                        file = new File(sourceZipFile);
                        // File.length() returns 0 for a missing file, so a missing zip counts as
                        // too small and the existing db is kept.
                        long zipFileSize = file.length();
                        Log.d("Setup", "mustInitReader: source " + sourceZipFile + " zip file size is: " + zipFileSize);
                        if (zipFileSize <= 2048L) {
                            Log.d("Setup", "mustInitReader， sourceZipFile is smaller than min file size.");
                            mustInitReader = false;
                        } else {
                            // 检查解压缩到的目标文件大小
                            file = new File(targetFile);
                            long unzipFileSize = file.length();
                            Log.d("Setup", "mustInitReader: target file " + targetFile + " data file size: " + unzipFileSize);
                            // A db of at most 2048 bytes is treated as not yet filled, so it is
                            // replaced from the zip.
                            if (unzipFileSize <= 2048L) {
                                Log.d("Setup", "mustInitReader， targetFile is smaller than min file size.");
                                mustInitReader = true;
                            } else {
                                mustInitReader = false;
                            }
                        }
                    }
                    // Unzips into the root dir and makes the whole tree executable before the user
                    // tables are checked.
                    if (mustInitReader) {
                        Log.d(logTag,
                                "library data_android changed, need update.");
                        // 需要重新初始化data数据
                        mustInitReader = true;
                        // 先解压缩再初始化数据
                        FileUtil.unzipFile(sysData.readerPath.getDbZipPath(), sysData.readerPath.getRootDir());
                        DataSetup.chmodRecursive(sysData.readerPath.getRootDir());
                    } else {
                        Log.d(logTag,
                                "library data_android need not update.");
                        // 不需要重新更新data数据
                    }
                } else {
                    Log.d(logTag, "library data_android need not update.");
                    // 不需要重新更新data数据
                }
                // Covers the data size checks and any unzip.
                Log.d(logTag, "init data_android used time: " + (System.currentTimeMillis() - initDbStart));

                // 读取本地用户数据
                long initUserStart = System.currentTimeMillis();
                // Library mode creates only novel and test tables; novel tables are created only
                // for novel book types, and the test tables are guarded by their own setting flag.
                // initReaderSettings then runs whatever the result, so setting defaults are always
                // written.
                if (mustInitReader || DataSetup.mustInitDbFile(sysData.readerPath.getUserDbPath())) {
                    // 重新初始化全部数据
                    Log.d(logTag, "library user db does not exists, need create.");
                    // 需要重新初始化用户数据
                    // 初始化小说相关表
                    initNovelDb(sysData);
                    // 初始化测试相关表
                    initTestDb(sysData);
                } else {
                    // 用户数据已经存在
                    Log.d(logTag, "library user db exists, need not create.");
                }

                // 初始化配置信息
                initReaderSettings(sysData);
                Log.d(logTag, "init db used time: " + (System.currentTimeMillis() - initUserStart));
                // Library mode ends here and does not fall into the shortcut step.
                break;
            }
        }

        // 如果是库模式下直接返回，不创建快捷方式
        if (this.initType == 3) {
            // Library mode signals the handler without creating a home-screen shortcut.
            handler.sendEmptyMessage(0);
            return;
        }
        // 判定是否需要建立shortcut，仅针对进入程序建立一个shortcut
        SharedPreferences preferences = activity.getSharedPreferences("shortcut", Context.MODE_PRIVATE);
        // The "iscreated" flag in the private "shortcut" preferences makes the shortcut broadcast
        // happen at most once, until app data is cleared.
        boolean iscreated = preferences.getBoolean("iscreated", false);

        // 打印状态
        Log.d(logTag, "short cut iscreated: " + iscreated);
        if (!iscreated) {
            Log.d("Shortcut", "creatShortCut");
            // The shortcut launches this same splash activity class as a MAIN/LAUNCHER entry, so
            // it starts at initialization again.
            Intent shortcut = new Intent();
            // 快捷方式启动当前Activity
            shortcut.setClass(activity, activity.getClass());
            // 设置指定的action，category，
            shortcut.setAction(Intent.ACTION_MAIN);
            shortcut.addCategory(Intent.CATEGORY_LAUNCHER);
            // The launcher's INSTALL_SHORTCUT broadcast carries the app name, the app icon and
            // duplicate set to false.
            Intent addShortcutIntent = new Intent(
                    "com.android.launcher.action.INSTALL_SHORTCUT");
            // 是否允许重复创建
            addShortcutIntent
                    .putExtra("duplicate", false);
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
                    activity.getString(R.string.app_name));
            Parcelable icon = Intent.ShortcutIconResource.fromContext(
                    activity.getApplicationContext(),
                    R.drawable.icon);
            addShortcutIntent
                    .putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcut);
            // The flag is committed synchronously only after the broadcast has been sent.
            activity.sendBroadcast(addShortcutIntent);
            activity.getSharedPreferences("shortcut", Context.MODE_PRIVATE).edit()
                    .putBoolean("iscreated", true).commit();
        }

        // Sent after the shortcut step; this is the completion signal for types 1 and 2 and for
        // unknown types.
        handler.sendEmptyMessage(0);
    }

    /**
     * 开始初始化
     */
    public final void startInitTask() {
        // 根据手机尺寸显示引导图，高度为宽度的一半
        DisplayMetrics dm = new DisplayMetrics();
        // The top image is sized to the screen width with half that as its height, using integer
        // division. A 1080-pixel width gives 1080 by 540, and 1081 also gives 540.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        ImageView mImageView = (ImageView) activity.findViewById(topViewId);
        // The top view is optional here, so a missing view is skipped.
        if (mImageView != null) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dm.widthPixels, dm.widthPixels / 2);
            mImageView.setLayoutParams(lp);
        }
        // 存储空间不足时不进行初始化
        if (!hasEnoughStorage()) {
            // With too little storage nothing is started: the toast and the info text are the only
            // result, and this path sets no progress dialog.
            Toast.makeText(activity, activity.getString(R.string.not_enough_storage), Toast.LENGTH_SHORT).show();
            // 修改显示界面
            TextView mTextView = (TextView) activity.findViewById(infoViewId);
            mTextView.setText(activity.getString(R.string.not_enough_storage));
        } else {
            // The dialog is kept in progressDialog so the other classes given this instance can
            // reach it. The DataSetup built from the activity and sysData is handed to the
            // SetupThread.
            progressDialog = ProgressDialog.show(activity, activity.getString(R.string.init_title), activity.getString(R.string.init_content));
            DataSetup dataSetup = new DataSetup(activity, sysData);
            new SetupThread(this, dataSetup).start();
        }
    }

    /**
     * 设置ClickListener
     */
    public final void setClickListeners() {
        // Every listener receives this instance, so clicks share the initialized and jumped state.
        // Views missing from the current layout are skipped through the null checks.
        Log.d(logTag, "start set clickable.");
        ImageView mImageView = null;

        // 进入跳转网址
        mImageView = (ImageView) activity.findViewById(topViewId);
        if (mImageView != null) {
            // Clicking the top image uses SplashTopClickListener.
            mImageView.setOnClickListener(new SplashTopClickListener(this));
        }
        // 顶部icon跳转至adUrl
        mImageView = (ImageView) activity.findViewById(iconViewId);
        if (mImageView != null) {
            // Clicking the top icon uses SplashIconClickListener.
            mImageView.setOnClickListener(new SplashIconClickListener(this));
        }

        // 顶部app名称点击跳转至adUrl
        TextView nameView = (TextView) activity.findViewById(nameViewId);
        if (nameView != null) {
            // Clicking the app name uses SplashNameClickListener.
            nameView.setOnClickListener(new SplashNameClickListener(this));
        }

        // 跳转至淘宝列表店
        mImageView = (ImageView) activity.findViewById(taobaoIconViewId);
        if (mImageView != null) {
            // Clicking the bottom icon uses TaobaoIconClickListener.
            mImageView.setOnClickListener(new TaobaoIconClickListener(this));
        }

        // 进入主程序
        mImageView = (ImageView) activity.findViewById(startIconViewId);
        if (mImageView != null) {
            // Clicking the start icon uses StartIconClickListener.
            mImageView.setOnClickListener(new StartIconClickListener(this));
        }
    }

    /**
     * 跳转首页
     */
    public final void jump() {
        // Acts only when initialized is true and jumped is false. Calls that arrive before
        // initialization, or after a jump, simply return.
        Log.d(logTag, "jump");
        // An early call is not remembered; the main activity opens only if jump is called again
        // after initialized becomes true.
        if (!this.initialized) {
            Log.d(logTag, "have not init, can not jump.");
            // 初始化未完成，不进行跳转
            return;
        } else if (jumped) {
            // Repeated calls after a successful jump return here, so the main activity is opened
            // at most once.
            Log.d(logTag, "have jump, do not jump again.");
            // 已经发生主程序跳转，就不在进行任何操作
            return;
        } else {
            // 跳转主程序
            AppMenuHelper.openMainActivity(activity, targetClass);
            // jumped is set before finish, so showInsertAd and later jump calls both see it.
            jumped = true;
            // The splash activity is finished so back navigation does not return to it.
            activity.finish();
        }
    }

    /**
     * 当获取到焦点后在进行跳转
     */
    public final void tryJumpOnFocus() {
        // Acts only while resumePending is true. Without window focus the request stays pending;
        // with focus jump is called, and jump may still refuse if initialization is not done.
        // resumePending is not cleared here; the jumped flag is what stops repeats.
        if (resumePending) {
            Log.d(logTag, "this.hasWindowFocus():" + activity.hasWindowFocus());
            if (!activity.hasWindowFocus()) {
                resumePending = true;
            } else {
                // The window has focus, so jump is attempted.
                jump();
            }
        }
    }

    /**
     * 根据sysData保存的数据更新view
     */
    public final void updateViews() {
        // Unlike setClickListeners, these lookups have no null checks, so the top, icon and name
        // views must all exist in the current layout.
        ImageView mImageView = null;
        // 顶部样式大标题，高度为宽度的一半
        mImageView = (ImageView) activity.findViewById(topViewId);
        // 如果top图片大小是0则不显示
        if (sysData.appPath.getAppKey().getIconMode() == 0) {
            // An icon mode of 0 hides the top image.
            mImageView.setVisibility(View.GONE);
        } else {
            // The top bitmap is chosen from the reader book type and channel and sized to the
            // screen width with half that as its height, the same as in startInitTask.
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay()
                    .getMetrics(dm);
            // top view is now show
            mImageView.setImageBitmap(sysData.appPath.getTopImage(sysData.readerPath.getAppKey()
                    .getBookType(), sysData.readerPath.getAppKey()
                    .getChannel()));
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dm.widthPixels, dm.widthPixels / 2);
            mImageView.setLayoutParams(lp);
        }

        mImageView = (ImageView) activity.findViewById(iconViewId);
        // The same icon mode controls the small icon, so both images are shown or hidden together.
        if (sysData.appPath.getAppKey().getIconMode() == 0) {
            mImageView.setVisibility(View.GONE);
        } else {
            // 设置顶部icon
            mImageView.setImageBitmap(sysData.appPath.getLabelIcon(sysData.readerPath.getAppKey()
                    .getChannel()));
        }

        // 设置app名称
        TextView nameView = (TextView) activity.findViewById(nameViewId);
        // The title comes from the reader app key even in union mode.
        nameView.setText(sysData.readerPath.getAppKey().getAppTitle());

        // 隐藏/显示淘宝icon
        updateTaobaoIconVisibility();
    }
}
