/*
 * Looks up one app key row by book type and channel and copies its columns, as strings, into a new
 * AppConfig. The column helper turns both a missing column and an SQL null into a null field. The
 * cursor is closed on every return path.
 */
package com.bririzo.helper.db;

import android.database.Cursor;
import android.util.Log;

import com.bririzo.helper.config.AppConfig;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Reads the app key row of a book type and channel into an AppConfig.
 */
public final class AppKeyReader {

    /**
     * The table name is read from the static AppConfig.appKey at each call and pasted into the SQL
     * text, not bound.
     */
    public final String getTableName() {
        return AppConfig.appKey;
    }

    /**
     * Returns null when the database is missing or has no such row. Columns missing from the
     * table leave their field null.
     */
    public final AppConfig readAppKey(SQLiteDatabase db, String bookType, String channel) {
        // A null or closed database gives null, the same as a missing row, so callers cannot tell
        // the two apart.
        if (db == null || !db.isOpen()) {
            Log.d("AppKeyReader", "db is null or not open.");
            return null;
        }
        // Book type and channel are bound as arguments. With several matching rows, limit 1 keeps
        // whichever one SQLite returns first, since there is no order by.
        Cursor c = db.rawQuery("select * from " + getTableName()
                + " where book_type = ? and channel = ? limit 1", new String[] { bookType, channel });
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            AppConfig e = new AppConfig();
            e.setBookType(column(c, "book_type"));
            e.setChannel(column(c, "channel"));
            e.appName = column(c, "app_name");
            e.adUnit = column(c, "ad_unit");
            e.ntAdUnit = column(c, "nt_ad_unit");
            // Several columns fill fields with other names: image_url goes to appTitle, height to
            // downloadFlag, line_spacing to iconMode, start_page to picCount and end_page to
            // soundCount.
            e.appTitle = column(c, "image_url");
            e.coverUrl = column(c, "cover_url");
            e.width = column(c, "width");
            e.downloadFlag = column(c, "height");
            e.pageCount = column(c, "page_count");
            e.sourceId = column(c, "source_id");
            e.iconMode = column(c, "line_spacing");
            e.updateTime = column(c, "update_time");
            e.version = column(c, "version");
            e.remark = column(c, "remark");
            e.shareText = column(c, "share_text");
            e.picCount = column(c, "start_page");
            e.soundCount = column(c, "end_page");
            e.weatherFlag = column(c, "weather_flag");
            e.testFlag = column(c, "test_flag");
            e.communityFlag = column(c, "community_flag");
            e.lockMode = column(c, "lock_mode");
            e.soundSupport = column(c, "sound_support");
            e.appendMode = column(c, "append_mode");
            e.appendPosition = column(c, "append_position");
            e.extraMode = column(c, "extra_mode");
            e.label1Name = column(c, "label1_name");
            e.label2Name = column(c, "label2_name");
            return e;
        } finally {
            c.close();
        }
    }

    private static String column(Cursor c, String name) {
        // getColumnIndex gives -1 for a column the table lacks, and that becomes null here rather
        // than an exception.
        int index = c.getColumnIndex(name);
        return index < 0 || c.isNull(index) ? null : c.getString(index);
    }
}
