package com.bririzo.helper.service;

import android.util.Log;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * The finished tests in the user db, one row a test.
 */
public final class TestService {
    private static final String TAG = "TestService";
    /**
     * For example, appName edu_9893 gives the table edu_9893_test.
     */
    private final String tableName;

    public TestService(String appName) {
        // Example: edu_9893 gives edu_9893_test.
        this.tableName = appName + "_test";
    }

    public final String getTableName() {
        return tableName;
    }

    /**
     * Stores one finished test (status 1); the table is made here too if set-up never made it.
     */
    public final void saveTest(SQLiteDatabase db, String id, String name, int questionCount,
            long usedSeconds, String usedTime, int score) {
        if (db == null || !db.isOpen()) {
            Log.d(TAG, "db is null or not open.");
            return;
        }
        db.execSQL("create table if not exists " + tableName
                + "(id text, name text, question_count integer, status integer, time integer, time_readable text, score integer, type integer)");
        // status is always 1 and type always 0. There is no key, so saving the same id again adds
        // another row.
        db.execSQL("insert into " + tableName
                + "(id, name, question_count, status, time, time_readable, score, type) values(?, ?, ?, 1, ?, ?, ?, 0)",
                new Object[] { id, name, questionCount, usedSeconds, usedTime, score });
    }
}
