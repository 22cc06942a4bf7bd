/*
 * Path resolver for the reader content. Its defaults are book type edu, channel 9893 and app name
 * edu_9893, with sort mode and font size from AppConstants, and a database row can override them.
 * Its root directory is the reader folder plus the channel. Because BasePath builds the picture,
 * sound, image and content database paths from getRootDir, all of them move under that folder.
 */
package com.bririzo.helper.app;

import android.util.Log;

import java.io.File;

import com.bririzo.helper.config.AppConfig;
import com.bririzo.helper.db.AppKeyReader;

import net.sqlcipher.database.SQLiteDatabase;

public final class ReaderPath extends BasePath {
    public ReaderPath(SysData sysData){
        this.sysData = sysData;
    }
    @Override
    public final void initFromConfig() {
        Log.d("ReaderPath", "initAppKeyEntity by config");
        AppConfig entity = new AppConfig();
        entity.setBookType("edu");
        entity.setChannel("9893");
        entity.setAppName("edu_9893");
        entity.setAdUnit("YOUR_READER_DB_KEY");
        entity.setSortMode(AppConstants.SORT_MODE);
        entity.setFontSize(AppConstants.FONT_SIZE);
        this.setAppKey(entity);
    }

    @Override
    public final void initFromDb() {
        long t0 = System.currentTimeMillis();
        // openDb reaches getRootDir and so getAppKey; the app name set by initFromConfig stops
        // ensureAppKey from starting again here.
        SQLiteDatabase db = this.openDb();
        if (db != null && db.isOpen()) {
            Log.d("ReaderPath", "initAppKeyEntity by db");
            AppKeyReader reader = new AppKeyReader();
            // If no row is found, the defaults set by initFromConfig stay in place.
            AppConfig entity = reader.readAppKey(db, "edu", "9893");
            if (entity != null) {
                this.setAppKey(entity);
            } else {
                Log.d("ReaderPath", "entity is null");
            }
        }
        long t1 = System.currentTimeMillis();
        Log.d("ReaderPath", "initAppKeyEntityFromDb used time: "+(t1-t0));
    }

    @Override
    public final String getRootDir(){
        // Example: data path /d and channel 9893 give /d/reader/9893.
        return this.getReaderDir()+File.separator+this.getAppKey().getChannel();
    }

    public final String getReaderDir() {
        return this.sysData.getDataPath() + File.separator + "reader";
    }

    public final String getTestQuestionTableName(){
        // Example: channel 9893 gives edu_9893_test_question. The edu prefix is fixed and is not
        // taken from the book type.
        return "edu_"+this.getAppKey().getChannel()+ "_test_question";
    }
}
