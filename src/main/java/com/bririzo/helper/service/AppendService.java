package com.bririzo.helper.service;

import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import com.bririzo.helper.app.SysData;
import com.bririzo.helper.config.AppendEntity;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Reads the append table of the data database: type 1 extra text of a content key, type 2 label
 * entries, type 3 level entries. Methods given a SysData read its current data database, so data
 * installed after this service was made is seen.
 */
public final class AppendService {
    public static final String TABLE = "append";
    public static final int PAGE_SIZE = 11;

    private final SQLiteDatabase db;
    private final String appName;

    /**
     * This fixed database is read whenever a method gets a null SysData.
     */
    public AppendService(SQLiteDatabase db) {
        this.db = db;
        this.appName = "";
    }

    /**
     * No database of its own: callers must pass a SysData, or every read finds nothing. appName
     * only goes into the index name.
     */
    public AppendService(String appName) {
        this.db = null;
        this.appName = appName;
    }

    private SQLiteDatabase database(SysData sysData) {
        // With a SysData the current data database is opened per call; a missing or closed one
        // gives null, so reads return null or empty.
        SQLiteDatabase current = sysData == null ? this.db : sysData.readerPath.openDb();
        return current != null && current.isOpen() ? current : null;
    }

    /**
     * For novels, whose data may come without the table.
     */
    public final void createTables(SysData sysData) {
        SQLiteDatabase current = database(sysData);
        if (current == null) {
            Log.d("AppendService", "db is null or not open.");
            return;
        }
        current.execSQL("create table if not exists " + TABLE
                + "(id integer primary key, key text, type integer, name text, content text,"
                + " label text, level integer, num integer)");
    }

    public final void createIndexes(SysData sysData) {
        SQLiteDatabase current = database(sysData);
        if (current == null) {
            Log.d("AppendService", "db is null or not open.");
            return;
        }
        // The (type, key) index serves the lookups in find.
        current.execSQL("create index if not exists idx_" + appName + "_" + TABLE + "_key on " + TABLE
                + " (type, key)");
    }

    private static AppendEntity toEntity(Cursor c) {
        AppendEntity e = new AppendEntity();
        e.id = c.getInt(c.getColumnIndexOrThrow("id"));
        // Null text columns become "", so getAppendText and buildAppend can call equals without a
        // null check.
        e.key = emptyIfNull(c.getString(c.getColumnIndexOrThrow("key")));
        e.type = c.getInt(c.getColumnIndexOrThrow("type"));
        e.name = emptyIfNull(c.getString(c.getColumnIndexOrThrow("name")));
        e.content = emptyIfNull(c.getString(c.getColumnIndexOrThrow("content")));
        e.label = emptyIfNull(c.getString(c.getColumnIndexOrThrow("label")));
        e.level = c.getInt(c.getColumnIndexOrThrow("level"));
        e.num = c.getInt(c.getColumnIndexOrThrow("num"));
        return e;
    }

    private static String emptyIfNull(String value) {
        return value == null ? "" : value;
    }

    private AppendEntity find(SysData sysData, int type, String key) {
        SQLiteDatabase current = database(sysData);
        // A null or empty key never has an entry; no query is made.
        if (current == null || key == null || key.equals("")) {
            return null;
        }
        // When several rows share type and key, the lowest id wins.
        Cursor c = current.rawQuery("select * from " + TABLE + " where type = ? and key = ? order by id limit 1",
                new String[] { String.valueOf(type), key });
        try {
            return c.moveToFirst() ? toEntity(c) : null;
        } finally {
            c.close();
        }
    }

    /**
     * The type 1 entry of a content key, or null.
     */
    public final AppendEntity findAppend(SysData sysData, String key) {
        return find(sysData, 1, key);
    }

    /**
     * Html put after the answer: the entry's name in bold (if any), then its text.
     */
    public final String getAppendText(AppendEntity entity) {
        if (entity == null) {
            return "";
        }
        // Example: name "Note", content "x" gives <br/><br/><b>Note</b><br/>x; an empty name drops
        // the bold line.
        return "<br/><br/>" + (entity.name.equals("") ? "" : "<b>" + entity.name + "</b><br/>") + entity.content;
    }

    /**
     * One line "name：text" of the type 2 or 3 entry with that key, or "" when there is none.
     */
    public final String buildAppend(SysData sysData, int type, String key) {
        AppendEntity entity = find(sysData, type, key);
        if (entity == null) {
            return "";
        }
        // Example: name "L1", content "easy" gives the grey L1 then "：easy"; empty content drops
        // the colon.
        return "<br/><font color='#808080'>" + entity.name + "</font>"
                + (entity.content.equals("") ? "" : "：" + entity.content);
    }

    /**
     * One page of 11 entries of a type, in id order.
     */
    public final List<AppendEntity> listAppends(SysData sysData, int pageIndex, int type) {
        List<AppendEntity> list = new ArrayList<AppendEntity>();
        SQLiteDatabase current = database(sysData);
        if (current == null) {
            return list;
        }
        // Example: page 2 reads offset 22, rows 23 to 33; a negative page counts as page 0.
        Cursor c = current.rawQuery("select * from " + TABLE + " where type = ? order by id limit ? offset ?",
                new String[] { String.valueOf(type), String.valueOf(PAGE_SIZE),
                        String.valueOf(Math.max(pageIndex, 0) * PAGE_SIZE) });
        try {
            while (c.moveToNext()) {
                list.add(toEntity(c));
            }
        } finally {
            c.close();
        }
        return list;
    }
}
