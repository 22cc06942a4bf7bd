package com.bririzo.helper.db;

import android.util.Log;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Opens (or creates) a database through SQLCipher's API.
 */
public final class DbOpener {
    /**
     * Creates the parent folder when missing; returns null when the file cannot be opened.
     */
    public static SQLiteDatabase openDatabase(String path, String key) {
        File parent = new File(path).getParentFile();
        // A failed mkdirs is only logged; the open is still tried.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            Log.d("DbOpener", "cannot create folder: " + parent.getPath());
        }
        try {
            return SQLiteDatabase.openOrCreateDatabase(path, key == null ? "" : key, null);
        } catch (RuntimeException e) {
            Log.d("DbOpener", "cannot open database: " + path, e);
            return null;
        }
    }
}
