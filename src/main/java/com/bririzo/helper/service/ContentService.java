package com.bririzo.helper.service;

import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import com.bririzo.helper.config.ContentEntity;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Reads the study entries of the content table, in id order. A null database gives empty
 * results.
 */
public final class ContentService {
    public static final String TABLE = "content";
    /** Entries on one list page. */
    public static final int PAGE_SIZE = 11;

    /**
     * Every method takes the database it reads, so a database installed later is seen; the
     * arguments here are only logged.
     */
    public ContentService(SQLiteDatabase db, String rootDir) {
        Log.d("ContentService", "db is: " + (db == null ? "null" : db.getPath()) + ", root dir is: " + rootDir);
    }

    private static boolean usable(SQLiteDatabase db) {
        return db != null && db.isOpen();
    }

    private static ContentEntity toEntity(Cursor c) {
        ContentEntity e = new ContentEntity();
        // Null text columns become "", so callers never get null strings from here.
        e.id = c.getInt(c.getColumnIndexOrThrow("id"));
        e.key = emptyIfNull(c.getString(c.getColumnIndexOrThrow("key")));
        e.question = emptyIfNull(c.getString(c.getColumnIndexOrThrow("question")));
        e.answer = emptyIfNull(c.getString(c.getColumnIndexOrThrow("answer")));
        e.label = emptyIfNull(c.getString(c.getColumnIndexOrThrow("label")));
        e.level = c.getInt(c.getColumnIndexOrThrow("level"));
        e.extraA = emptyIfNull(c.getString(c.getColumnIndexOrThrow("extra_a")));
        e.extraB = emptyIfNull(c.getString(c.getColumnIndexOrThrow("extra_b")));
        return e;
    }

    private static String emptyIfNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * Each query closes its cursor on all paths; an unusable database gives null, an empty list or
     * 0.
     */
    private static ContentEntity queryOne(SQLiteDatabase db, String sql, String[] args) {
        if (!usable(db)) {
            return null;
        }
        Cursor c = db.rawQuery(sql, args);
        try {
            return c.moveToFirst() ? toEntity(c) : null;
        } finally {
            c.close();
        }
    }

    private static List<ContentEntity> queryList(SQLiteDatabase db, String sql, String[] args) {
        List<ContentEntity> list = new ArrayList<ContentEntity>();
        if (!usable(db)) {
            return list;
        }
        Cursor c = db.rawQuery(sql, args);
        try {
            while (c.moveToNext()) {
                list.add(toEntity(c));
            }
        } finally {
            c.close();
        }
        return list;
    }

    private static int queryCount(SQLiteDatabase db, String sql, String[] args) {
        if (!usable(db)) {
            return 0;
        }
        Cursor c = db.rawQuery(sql, args);
        try {
            // count(*) always yields one row; the 0 fallback covers only a missing row.
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    /**
     * The entry at a 0-based position in id order, or null past the end.
     */
    public final ContentEntity getEntity(SQLiteDatabase db, int index) {
        // Index 0 is the lowest id; a negative index reads as 0.
        return queryOne(db, "select * from " + TABLE + " order by id limit 1 offset ?",
                new String[] { String.valueOf(Math.max(index, 0)) });
    }

    public final ContentEntity getEntityById(SQLiteDatabase db, int id) {
        return queryOne(db, "select * from " + TABLE + " where id = ?",
                new String[] { String.valueOf(id) });
    }

    /**
     * The index-th entry of a label (when label is not empty) or else of a level.
     */
    public final ContentEntity getEntityByFilter(SQLiteDatabase db, int index, String label, int level) {
        String offset = String.valueOf(Math.max(index, 0));
        // A non-empty label wins; level is used only when label is null or empty.
        if (label != null && !label.equals("")) {
            return queryOne(db, "select * from " + TABLE + " where label = ? order by id limit 1 offset ?",
                    new String[] { label, offset });
        }
        return queryOne(db, "select * from " + TABLE + " where level = ? order by id limit 1 offset ?",
                new String[] { String.valueOf(level), offset });
    }

    public final List<ContentEntity> getEntityList(SQLiteDatabase db, int pageIndex) {
        // Page 0 is rows 1 to 11 in id order, page 1 rows 12 to 22.
        return queryList(db, "select * from " + TABLE + " order by id limit ? offset ?", page(pageIndex));
    }

    /*
     * The counts are always read from the data database; filePrefix and userDb stay in the
     * signatures of the callers, a count kept in the user database would go stale when the
     * bundled data changes.
     */
    public final int countTotal(SQLiteDatabase db, String filePrefix, SQLiteDatabase userDb) {
        return queryCount(db, "select count(*) from " + TABLE, null);
    }

    /**
     * Number of distinct labels.
     */
    public final int countLabel1GroupTotal(SQLiteDatabase db, String filePrefix, SQLiteDatabase userDb) {
        // count(distinct) skips NULL, so entries without a label form no group.
        return queryCount(db, "select count(distinct label) from " + TABLE, null);
    }

    /**
     * Number of distinct levels.
     */
    public final int countLabel2GroupTotal(SQLiteDatabase db, String filePrefix, SQLiteDatabase userDb) {
        // NULL levels are not counted as a group.
        return queryCount(db, "select count(distinct level) from " + TABLE, null);
    }

    /**
     * The question part only, shown while the answer is locked.
     */
    public static String formatQuestion(ContentEntity entity) {
        return entity == null ? "" : emptyIfNull(entity.question);
    }

    /**
     * Question and answer. appendPosition 0 puts the answer on the next line, any other value
     * leaves an empty line between them.
     */
    public final String getHtmlText(ContentEntity entity, int appendPosition) {
        if (entity == null) {
            return "";
        }
        // Example: question "Q", answer "A": position 0 gives Q<br/>A, position 1 gives
        // Q<br/><br/>A.
        return formatQuestion(entity) + (appendPosition == 0 ? "<br/>" : "<br/><br/>")
                + emptyIfNull(entity.answer);
    }

    /**
     * Entries whose question or answer contains the word, one page of 11 in id order.
     */
    public final List<ContentEntity> searchList(SQLiteDatabase db, String word, int pageIndex) {
        // A blank word returns nothing, since the pattern %% would match every entry.
        if (word == null || word.trim().equals("")) {
            return new ArrayList<ContentEntity>();
        }
        String like = likePattern(word);
        String[] page = page(pageIndex);
        // Both fields use the same pattern; escape '\\' in Java is escape '\' in SQL, the
        // character likePattern inserts.
        return queryList(db, "select * from " + TABLE + " where question like ? escape '\\'"
                + " or answer like ? escape '\\' order by id limit ? offset ?",
                new String[] { like, like, page[0], page[1] });
    }

    public final int countSearch(SQLiteDatabase db, String word) {
        if (word == null || word.trim().equals("")) {
            return 0;
        }
        String like = likePattern(word);
        return queryCount(db, "select count(*) from " + TABLE + " where question like ? escape '\\'"
                + " or answer like ? escape '\\'", new String[] { like, like });
    }

    /**
     * %word%, with the word's own % and _ taken literally.
     */
    private static String likePattern(String word) {
        // Backslash is escaped first, or the backslashes added for % and _ would be doubled.
        // Example: 50%_off becomes %50\%\_off%. SQLite LIKE ignores case only for ASCII letters.
        return "%" + word.trim().replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%";
    }

    private static String[] page(int pageIndex) {
        // Returns {limit, offset}; a negative page reads as page 0.
        return new String[] { String.valueOf(PAGE_SIZE), String.valueOf(Math.max(pageIndex, 0) * PAGE_SIZE) };
    }
}
