/*
 * Resolves each file path the app uses from SysData's data path and an AppConfig, and keeps one
 * encrypted database handle for content and one for user data. The config is filled lazily: every
 * getter that needs it goes through getAppKey, and its ensureAppKey calls the subclass hooks
 * initFromConfig and then initFromDb whenever the app name is null or empty. Both handles are
 * static and guarded by a lock on BasePath.class, so AppPath and ReaderPath instances share them.
 * The content database is reopened when the requested path differs from the open one.
 */
package com.bririzo.helper.app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;

import com.bririzo.helper.config.AppConfig;
import com.bririzo.helper.db.DbOpener;

import net.sqlcipher.database.SQLiteDatabase;

public class BasePath {
    private AppConfig appKey;
    protected SysData sysData;

    /**
     * Static, so one handle serves every subclass; openDb compares its path with the wanted one
     * and swaps it when they differ.
     */
    protected static SQLiteDatabase database = null;
    protected static SQLiteDatabase userDatabase = null;
    public BasePath(){
        this.appKey = new AppConfig();
    }
    // 按路径解码图片
    private static Bitmap decodeBitmap(String filePathName) {
        Log.d("BasePath", filePathName);
        return BitmapFactory.decodeFile(filePathName);
    }

    /**
     * Uses the data path rather than getRootDir, so every subclass shares this folder. A failed
     * mkdirs is only logged, and the path is still returned.
     */
    public String getDownloadDir() {
        String dir = this.sysData.getDataPath() + File.separator + "download";
        File destDir = new File(dir);
        if (!destDir.exists()) {
            boolean result = destDir.mkdirs();
            if(!result){
                Log.e("BasePath", "Failed to make directories:" + destDir.getAbsolutePath());
            }
        }
        return dir;
    }

    /**
     * Order matters in the subclasses shown. initFromConfig sets a non-empty app name first, so
     * when initFromDb reaches openDb and ensureAppKey runs again, the check passes and getDbPath
     * can build its path from that name.
     */
    private void ensureAppKey(){
        if (this.appKey == null || this.appKey.getAppName() == null || this.appKey.getAppName().equals("")){
            Log.d("BasePath", "must reinit app key entity.");
            this.initFromConfig();
            this.initFromDb();
        }
    }

    /**
     * The hooks are empty here; subclasses fill the config in them.
     */
    public void initFromDb(){}
    public void initFromConfig(){}

    public final AppConfig getAppKey() {
        // 检测配置是否初始化
        this.ensureAppKey();
        return this.appKey;
    }

    public final void setAppKey(AppConfig appKey) {
        this.appKey = appKey;
    }

    public String getRootDir(){
        return this.sysData.getDataPath();
    }
    public final String getPicDir() {
        return this.getRootDir() + File.separator + "pic" + File.separator;
    }
    public final String getSoundDir(){
        return this.getRootDir() + File.separator + "sound" + File.separator;
    }

    /**
     * Example: book type "edu", channel "9893" gives top_image/edu_9893.jpg under the root directory.
     */
    public final Bitmap getTopImage(String bookType, String channel){
       return decodeBitmap(this.getRootDir()+ File.separator+"top_image"+File.separator+bookType+"_"+channel+".jpg");
    }

    public final Bitmap getLabelIcon(String channel){
        // Example: channel 9893 gives label_icon/9893.png under the root directory. A file that
        // cannot be decoded makes BitmapFactory return null.
        return decodeBitmap(this.getRootDir() + File.separator + "label_icon"+File.separator+channel+".png");
    }

    /**
     * The name is passed without an extension because .wav is appended. For example, click gives
     * the sound directory plus click.wav.
     */
    public final String getSoundFile(String fileName) {
        return this.getSoundDir() + fileName + ".wav";
    }
    /**
     * The path lies under getRootDir. For ReaderPath with app name edu_9893 and channel 9893 it is
     * the data path plus reader/9893/edu_9893.s3db.
     */
    public final String getDbPath() {
        return this.getRootDir() + File.separator
                + this.getAppKey().getAppName() + ".s3db";
    }

    /**
     * Unlike getDbPath, this uses the data path directly, so the user database stays at the top
     * level even for ReaderPath, for example edu_9893_user.s3db.
     */
    public final String getUserDbPath() {
        return sysData.getDataPath() + File.separator + this.getAppKey().getAppName() + "_user.s3db";
    }

    public final SQLiteDatabase openDb(){
        // One class-wide lock covers both static handles, so two instances cannot open or close
        // them at the same time.
        synchronized (BasePath.class) {
            // 检测appkey是否初始化
            this.ensureAppKey();

            String dbFile = this.getDbPath();
            // The second argument for DbOpener comes from getAdUnitFor with SysData's flavor;
            // openUserDb uses plain getAdUnit instead.
            String adUnit = this.getAppKey().getAdUnitFor(this.sysData.flavor);
            SQLiteDatabase db = null;
            // A missing file makes the method return null and leaves the shared handle untouched.
            if (!(new File(dbFile)).exists()){
                Log.d("BasePath","dbFile not exists");
            }else{
                // A handle that was closed elsewhere is dropped, so the next check opens a new
                // one.
                if(database != null && !database.isOpen()) {
                    Log.d("BasePath", "db is not null and not open");
                    database = null;
                }

                if (database == null) {
                    database = DbOpener.openDatabase(dbFile, adUnit);
                } else if(!database.getPath().equals(dbFile)){
                    Log.d("BasePath", "db path is:" + database.getPath());
                    Log.d("BasePath", "change db path to:" + dbFile);
                    database.close();
                    database =  DbOpener.openDatabase(dbFile, adUnit);
                }
                db = database;
            }
            return db;
        }
    }

    /**
     * Reuses the static user handle while it is open. Unlike openDb, it neither checks that the
     * file exists nor compares paths, so the first file opened here is the one later callers get.
     */
    public final SQLiteDatabase openUserDb(){
        synchronized (BasePath.class) {
            // 检测appkey是否初始化
            this.ensureAppKey();

            String dbFile = this.getUserDbPath();
            String adUnit = this.getAppKey().getAdUnit();
            if (userDatabase != null && !userDatabase.isOpen()) {
                Log.d("BasePath", "userdb is not null and not open");
                userDatabase = null;
            }
            if (userDatabase == null) {
                userDatabase = DbOpener.openDatabase(dbFile, adUnit);
            }

            return  userDatabase;
        }
    }
    /**
     * Example: book type edu and channel 9893 give download/edu_9893_media.zip; getDownloadDir
     * creates the folder if it is missing.
     */
    public final String getMediaZipPath() {
        return this.getDownloadDir() + File.separator
                + this.getAppKey().getBookType() + "_"
                + this.getAppKey().getChannel() + "_" + "media.zip";
    }

    public final String getDbZipPath() {
        return this.getDownloadDir() + File.separator
                + this.getAppKey().getBookType() + "_"
                + this.getAppKey().getChannel() + "_" + "db.zip";
    }

    /**
     * Example: book type edu and channel 9893 give edu_9893_.
     */
    public final String getFilePrefix(){
        return this.getAppKey().getBookType() + "_"+this.getAppKey().getChannel()+"_";
    }
}
