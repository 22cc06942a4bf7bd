/*
 * Stores favorites in the user database as (key, res_id) rows, where key is the file prefix, so
 * each prefix keeps its own list. Every read and write first makes sure the table exists through
 * createTables. addFavorite does this through isFavorite. The table name is read from
 * FavoriteEntity.tableName at each call, so it must be set before first use.
 */
package com.bririzo.helper.service;

import android.database.Cursor;
import android.util.Log;

import com.bririzo.helper.config.FavoriteEntity;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Favorites in the user database: one row per file prefix and content id, in the order they were
 * added. The table is created on first use, since the library-mode start never runs createTables.
 */
public final class HelperService {

    public HelperService() {
    }

    private static boolean usable(SQLiteDatabase db) {
        return db != null && db.isOpen();
    }

    public final void createTables(SQLiteDatabase db) {
        if (!usable(db)) {
            Log.d("HelperService", "db is null or not open.");
            return;
        }
        // The autoincrement id only rises, so ordering by id gives the order of adding, even after
        // deletions.
        db.execSQL("create table if not exists " + FavoriteEntity.tableName
                + "(id integer primary key autoincrement, key text, res_id integer)");
    }

    /**
     * The favorite at a 0-based position, or null.
     */
    public final FavoriteEntity findByIndex(SQLiteDatabase db, String filePrefix, int index) {
        if (!usable(db)) {
            return null;
        }
        createTables(db);
        // Example: resIds 7, then 3, then 12 are added under one prefix. Index 1 returns 3, and
        // index 3 returns null. A negative index counts as 0.
        Cursor c = db.rawQuery("select res_id from " + FavoriteEntity.tableName
                + " where key = ? order by id limit 1 offset ?",
                new String[] { filePrefix, String.valueOf(Math.max(index, 0)) });
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            FavoriteEntity e = new FavoriteEntity();
            e.resId = c.getInt(0);
            return e;
        } finally {
            c.close();
        }
    }

    public final int countByKey(SQLiteDatabase db, String filePrefix) {
        if (!usable(db)) {
            return 0;
        }
        createTables(db);
        Cursor c = db.rawQuery("select count(*) from " + FavoriteEntity.tableName + " where key = ?",
                new String[] { filePrefix });
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    public final boolean isFavorite(SQLiteDatabase db, String filePrefix, int resId) {
        if (!usable(db)) {
            return false;
        }
        createTables(db);
        Cursor c = db.rawQuery("select 1 from " + FavoriteEntity.tableName
                + " where key = ? and res_id = ? limit 1", new String[] { filePrefix, String.valueOf(resId) });
        try {
            // Only whether a row exists matters; the selected 1 is never read.
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    /**
     * Adding an entry that is already a favorite does nothing.
     */
    public final void addFavorite(SQLiteDatabase db, String filePrefix, int resId) {
        // isFavorite also creates the table, so the insert never runs against a missing one.
        if (!usable(db) || isFavorite(db, filePrefix, resId)) {
            return;
        }
        db.execSQL("insert into " + FavoriteEntity.tableName + "(key, res_id) values(?, ?)",
                new Object[] { filePrefix, resId });
    }

    public final void deleteFavorite(SQLiteDatabase db, String filePrefix, int resId) {
        if (!usable(db)) {
            return;
        }
        createTables(db);
        // Removes every row with that prefix and id. An id that is not a favorite leaves the table
        // unchanged.
        db.execSQL("delete from " + FavoriteEntity.tableName + " where key = ? and res_id = ?",
                new Object[] { filePrefix, resId });
    }
}
