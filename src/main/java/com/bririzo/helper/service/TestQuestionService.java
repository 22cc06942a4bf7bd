package com.bririzo.helper.service;

import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Reads the test questions from the data db and keeps the user's answers in the user db.
 */
public final class TestQuestionService {
    private static final String TAG = "TestQuestionService";
    /**
     * Each app name gets its own answer table, so several apps can share one user database without
     * mixing answers.
     */
    private final String tableName;

    /**
     * One question with its four choices; answer is "A".."D".
     */
    public static final class Question {
        public int id;
        public String question;
        public String[] choices = new String[4];
        public String answer;
    }

    public TestQuestionService(String appName) {
        // Example: edu_9893 gives edu_9893_test_answer.
        this.tableName = appName + "_test_answer";
    }

    public final String getTableName() {
        return tableName;
    }

    /**
     * All questions of the data db's question table, by id; a null db gives none.
     */
    public final List<Question> listQuestions(SQLiteDatabase db, String questionTable) {
        List<Question> list = new ArrayList<Question>();
        if (db == null || !db.isOpen()) {
            Log.d(TAG, "data db is null or not open.");
            // An empty list, never null, so callers can loop without checking.
            return list;
        }
        // questionTable goes into the SQL text as is, so it must be a plain table name. The column
        // order here fixes the indexes read below.
        Cursor cursor = db.rawQuery("select id, question, choice_a, choice_b, choice_c, choice_d, answer from "
                + questionTable + " order by id", null);
        try {
            while (cursor.moveToNext()) {
                Question q = new Question();
                q.id = cursor.getInt(0);
                q.question = cursor.getString(1);
                for (int i = 0; i < 4; i++) {
                    // Columns 2 to 5 are choice_a to choice_d, so choices[0] holds choice A.
                    q.choices[i] = cursor.getString(2 + i);
                }
                q.answer = cursor.getString(6);
                list.add(q);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Stores one answer of a test; score is 1 when right, else 0.
     */
    public final void saveAnswer(SQLiteDatabase db, String testId, int questionId, String userAnswer,
            String readable, int score) {
        if (db == null || !db.isOpen()) {
            Log.d(TAG, "db is null or not open.");
            return;
        }
        // The table is made on the first save. It has no key, so saving the same question twice
        // adds a second row.
        db.execSQL("create table if not exists " + tableName
                + "(test_id text, question_id integer, user_answer text, user_answer_readable text, score integer)");
        db.execSQL("insert into " + tableName
                + "(test_id, question_id, user_answer, user_answer_readable, score) values(?, ?, ?, ?, ?)",
                new Object[] { testId, questionId, userAnswer, readable, score });
    }
}
