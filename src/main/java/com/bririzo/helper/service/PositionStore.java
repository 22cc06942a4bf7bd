/*
 * Keeps settings and reading positions as text rows keyed by prefix plus setting name. Reads go
 * through findSetting and writes through save; each checks that the database is open and creates
 * the table first, so callers need no set-up call. Numbers are stored with String.valueOf and
 * parsed back by loadInt, which returns a per-setting default when a row is missing or unreadable.
 * getSetupDate both reads and writes. Each label and level filter gets its own position row
 * through a composed key.
 */
package com.bririzo.helper.service;

import android.database.Cursor;
import android.util.Log;

import com.bririzo.helper.app.AppConstants;
import com.bririzo.helper.config.CountEntity;
import com.bririzo.helper.util.DateUtil;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Settings and reading positions, kept as text in one key/value table of the user database. Each
 * key is the file prefix followed by the setting name. A null database reads the defaults and
 * saves nothing.
 */
public final class PositionStore {
    /**
     * Shared by the create, select and insert statements; name is the primary key, so a key has at
     * most one row.
     */
    static final String TABLE = "setting";

    /**
     * A database that is closed is treated like a null one, and no SQL is run on either.
     */
    private static boolean usable(SQLiteDatabase db) {
        return db != null && db.isOpen();
    }

    /**
     * The favorite table itself belongs to HelperService.
     */
    public static void createFavoriteTable(SQLiteDatabase db) {
        // Only delegates to HelperService.createTables on a new instance; this method makes no
        // null or open check of its own.
        new HelperService().createTables(db);
    }

    /**
     * The setting table, which holds the reading history (positions) as well.
     */
    public static void createHistoryTable(SQLiteDatabase db) {
        if (!usable(db)) {
            Log.d("PositionStore", "db is null or not open.");
            return;
        }
        // "if not exists" makes this repeatable, which lets findSetting and save call it before
        // every query.
        db.execSQL("create table if not exists " + TABLE + "(name text primary key, value text)");
    }

    /**
     * Looks up the full key (prefix included); null when it was never saved.
     */
    public static CountEntity findSetting(SQLiteDatabase db, String name) {
        if (!usable(db)) {
            return null;
        }
        // Created first so that a lookup on a fresh database finds no row instead of failing on a
        // missing table.
        createHistoryTable(db);
        // The key is bound as an argument, so any characters in the prefix or setting name are
        // matched literally.
        Cursor c = db.rawQuery("select name, value from " + TABLE + " where name = ?", new String[] { name });
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            CountEntity e = new CountEntity();
            e.key = c.getString(0);
            e.value = c.getString(1);
            return e;
        } finally {
            // Runs on both return paths, so the cursor is closed whether or not a row was found.
            c.close();
        }
    }

    private static void save(SQLiteDatabase db, String key, String value) {
        if (!usable(db)) {
            Log.d("PositionStore", "db is null, not saved: " + key);
            return;
        }
        createHistoryTable(db);
        // Because name is the primary key, saving a key again overwrites its value instead of
        // adding a second row.
        db.execSQL("insert or replace into " + TABLE + "(name, value) values(?, ?)", new Object[] { key, value });
    }

    private static void saveInt(SQLiteDatabase db, String filePrefix, String name, int value) {
        // Example: prefix "p_", name "READ_INDEX" and value 12 give the row ("p_READ_INDEX",
        // "12").
        save(db, filePrefix + name, String.valueOf(value));
    }

    /**
     * The saved number, or the default when missing or not a number.
     */
    private static int loadInt(SQLiteDatabase db, String filePrefix, String name, int defaultValue) {
        CountEntity e = findSetting(db, filePrefix + name);
        // A null or closed database, a missing row and a null value all take the default.
        if (e == null || e.value == null) {
            return defaultValue;
        }
        try {
            // trim lets " 12 " read as 12; "", "abc" and numbers beyond the int range throw and
            // fall through to the default.
            return Integer.parseInt(e.value.trim());
        } catch (NumberFormatException ex) {
            Log.d("PositionStore", "not a number: " + e.key + "=" + e.value);
            return defaultValue;
        }
    }

    public static void saveTestDbInit(SQLiteDatabase db, String filePrefix, int value) {
        saveInt(db, filePrefix, "TEST_DB_INIT", value);
    }

    public static void saveUserPoints(SQLiteDatabase db, String filePrefix, int value) {
        saveInt(db, filePrefix, "USER_POINTS", value);
    }

    public static int getReadMode(SQLiteDatabase db, String filePrefix) {
        return loadInt(db, filePrefix, "SETTING_READ_MODE", 0);
    }

    public static int getThemeMode(SQLiteDatabase db, String filePrefix) {
        return loadInt(db, filePrefix, "SETTING_THEME_MODE", 0);
    }

    public static int getFontSize(SQLiteDatabase db, String filePrefix) {
        // Unlike the other settings, a missing font size defaults to AppConstants.FONT_SIZE rather
        // than 0.
        return loadInt(db, filePrefix, "SETTING_FONT_SIZE", AppConstants.FONT_SIZE);
    }

    /**
     * The day of the first start (yyyyMMdd); the first call saves today.
     */
    public static int getSetupDate(SQLiteDatabase db, String filePrefix) {
        int date = loadInt(db, filePrefix, "SETUP_DATE", 0);
        // 0 marks "not saved yet", so a missing or unparsable row saves today's yyyyMMdd from
        // DateUtil.getToday; with a null database nothing is saved and every call returns the
        // current day.
        if (date == 0) {
            date = DateUtil.getToday();
            saveInt(db, filePrefix, "SETUP_DATE", date);
        }
        return date;
    }

    public static int getAdShownCount(SQLiteDatabase db, String filePrefix) {
        return loadInt(db, filePrefix, "AD_SHOWN_COUNT", 0);
    }

    public static void saveReadMode(SQLiteDatabase db, String filePrefix, int value) {
        saveInt(db, filePrefix, "SETTING_READ_MODE", value);
    }

    public static void saveThemeMode(SQLiteDatabase db, String filePrefix, int value) {
        saveInt(db, filePrefix, "SETTING_THEME_MODE", value);
    }

    public static void saveFontSize(SQLiteDatabase db, String filePrefix, int value) {
        saveInt(db, filePrefix, "SETTING_FONT_SIZE", value);
    }

    public static void saveSoundMode(SQLiteDatabase db, String filePrefix, int value) {
        saveInt(db, filePrefix, "SETTING_SOUND_MODE", value);
    }

    public static void saveAppendMode(SQLiteDatabase db, String filePrefix, int value) {
        saveInt(db, filePrefix, "SETTING_APPEND_MODE", value);
    }

    /** Position of the sequential reader. */
    public static int loadIndex(SQLiteDatabase db, String filePrefix) {
        return loadInt(db, filePrefix, "READ_INDEX", 0);
    }

    public static void savePosition(SQLiteDatabase db, String filePrefix, int index) {
        saveInt(db, filePrefix, "READ_INDEX", index);
    }

    /** Page of the title list. */
    public static int loadPageIndex(SQLiteDatabase db, String filePrefix) {
        return loadInt(db, filePrefix, "PAGE_INDEX", 0);
    }

    public static void savePageIndex(SQLiteDatabase db, String filePrefix, int index) {
        saveInt(db, filePrefix, "PAGE_INDEX", index);
    }

    public static int loadLabel1Index(SQLiteDatabase db, String filePrefix) {
        return loadInt(db, filePrefix, "LABEL1_INDEX", 0);
    }

    public static void saveLabel1Index(SQLiteDatabase db, String filePrefix, int index) {
        saveInt(db, filePrefix, "LABEL1_INDEX", index);
    }

    public static int loadLabel2Index(SQLiteDatabase db, String filePrefix) {
        return loadInt(db, filePrefix, "LABEL2_INDEX", 0);
    }

    /** Saves the page of the level list (label 2), read back by loadLabel2Index. */
    public static void saveLevel(SQLiteDatabase db, String filePrefix, int index) {
        saveInt(db, filePrefix, "LABEL2_INDEX", index);
    }

    public static int loadFavoriteIndex(SQLiteDatabase db, String filePrefix) {
        return loadInt(db, filePrefix, "FAVORITE_INDEX", 0);
    }

    public static void saveFavoriteIndex(SQLiteDatabase db, String filePrefix, int index) {
        saveInt(db, filePrefix, "FAVORITE_INDEX", index);
    }

    /** Position inside one label or level: each filter keeps its own. */
    public static int loadFilteredIndex(SQLiteDatabase db, String filePrefix, String label, int level) {
        // Reads the row keyed by filterName, so positions in different labels or levels do not
        // overwrite each other.
        return loadInt(db, filePrefix, filterName(label, level), 0);
    }

    /**
     * The index comes before the level here, while loadFilteredIndex takes (label, level).
     */
    public static void saveFilteredIndex(SQLiteDatabase db, String filePrefix, String label, int index, int level) {
        saveInt(db, filePrefix, filterName(label, level), index);
    }

    private static String filterName(String label, int level) {
        // Example: label "x" and level 2 give "FILTER_INDEX_x_2"; a null label gives
        // "FILTER_INDEX__2", the same key as an empty label.
        return "FILTER_INDEX_" + (label == null ? "" : label) + "_" + level;
    }
}
