/*
 * Drives the test tab inside FragmentCallerActivity with Robolectric: it clicks choices and the
 * left/right arrows, confirms the submit dialog, then builds TestResultActivity from the intent
 * the page started and checks the score, face image and message. The fixture is cut to three
 * questions, so scores come in thirds. Other tests read the stored test and answer rows from the
 * user database and check that points are spent. Every click idles the main looper, so posted work
 * has run before an assert.
 */
package com.bririzo.reader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bririzo.helper.R;
import com.bririzo.helper.app.ReaderFixture;
import com.bririzo.helper.app.SysData;
import com.bririzo.helper.service.PositionStore;
import com.bririzo.helper.service.TestQuestionService;
import com.bririzo.helper.service.TestService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The test tab and its result screen. */
@RunWith(RobolectricTestRunner.class)
public class TestTabTest {
    /**
     * Index is the pick passed to takeTest: 0 = A through 3 = D, so this order must match the
     * letters.
     */
    private static final int[] CHOICES = { R.id.test_choice_a, R.id.test_choice_b, R.id.test_choice_c,
            R.id.test_choice_d };
    private SysData app;
    private FragmentCallerActivity page;

    @Before
    public void setUp() {
        // Must run before the delete below, which trims the freshly installed fixture questions.
        app = ReaderFixture.installData();
        // three questions, right answers A, B, D
        app.readerPath.openDb().execSQL("delete from " + app.readerPath.getTestQuestionTableName() + " where id > 3");
        // setup() takes the activity through create, start and resume, so its views exist before
        // the first click.
        page = Robolectric.buildActivity(FragmentCallerActivity.class, new Intent()
                .putExtra(FragmentCallerActivity.FRAGMENT_EXTRA_NAME, 4)).setup().get();
    }

    private void click(int id) {
        page.findViewById(id).performClick();
        // Without idling, view updates posted to the main looper would not yet be visible to the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts a test, picks one letter a question (0 = A), submits, confirms; returns the result screen. */
    private TestResultActivity takeTest(int... picks) {
        // Needs at least one pending point; with zero, no test starts (see noPointsStartsNothing).
        click(R.id.test_summary_new);
        for (int pick : picks) {
            click(CHOICES[pick]);
            click(R.id.test_right);
        }
        click(R.id.test_submit_btn);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Checking the message makes sure the latest dialog is the submit confirmation and not
        // some other dialog.
        assertEquals(app.getString(R.string.test_confirm_content),
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(TestResultActivity.class.getName(), next.getComponent().getClassName());
        // The result screen is built from the same intent the page started, while the score is
        // read from app.testResult in assertResult.
        return Robolectric.buildActivity(TestResultActivity.class, next).setup().get();
    }

    /**
     * Checks the score stored on app.testResult, that the message holds both the number and the
     * expected text, the face drawable by resource id, and that the confirm button finishes the
     * screen.
     */
    private void assertResult(TestResultActivity result, int score, int face, int text) {
        assertEquals(score, app.testResult.score);
        String message = ((TextView) result.findViewById(R.id.test_result_message)).getText().toString();
        assertTrue(message, message.contains(String.valueOf(score)) && message.contains(app.getString(text)));
        ImageView status = (ImageView) result.findViewById(R.id.test_result_status);
        assertEquals(face, shadowOf(status.getDrawable()).getCreatedFromResId());
        result.findViewById(R.id.test_result_confirm_btn).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void allRightScores100AndHappy() {
        TextView question = (TextView) page.findViewById(R.id.test_context);
        click(R.id.test_summary_new);
        assertEquals("1/3", ((TextView) page.findViewById(R.id.test_pages)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.test_time_ch).getVisibility());
        click(R.id.test_choice_a);
        click(R.id.test_right);
        // Question text is prefixed with its number and ". ", so the prefix shows which question
        // is displayed.
        assertTrue(question.getText().toString().startsWith("2. "));
        click(R.id.test_left);
        assertTrue(question.getText().toString().startsWith("1. "));
        // the answer given stays checked when coming back
        assertTrue(((RadioButton) page.findViewById(R.id.test_choice_a)).isChecked());
        click(R.id.test_right);
        click(R.id.test_choice_b);
        click(R.id.test_right);
        click(R.id.test_choice_d);
        click(R.id.test_submit_btn);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertResult(Robolectric.buildActivity(TestResultActivity.class, next).setup().get(), 100,
                R.drawable.face_happy, R.string.test_result_happy);
    }

    @Test
    public void oneOfThreeScores33AndSad() {
        // Picks A, A, A against A, B, D: only question 1 is right, 1 of 3 gives 33.
        assertResult(takeTest(0, 0, 0), 33, R.drawable.face_sad, R.string.test_result_sad);
    }

    @Test
    public void twoOfThreeScores67AndOk() {
        // Picks A, C, D: questions 1 and 3 are right, and 2 of 3 (66.7) is expected as 67, not 66.
        assertResult(takeTest(0, 2, 3), 67, R.drawable.face_ok, R.string.test_result_ok);
    }

    @Test
    public void storesTestRowAndAnswerRows() {
        takeTest(0, 2, 3);
        String appName = app.readerPath.getAppKey().getAppName();
        Cursor test = app.readerPath.openUserDb().rawQuery("select id, question_count, status, score, time_readable from "
                + new TestService(appName).getTableName(), null);
        assertEquals(1, test.getCount());
        test.moveToFirst();
        String testId = test.getString(0);
        assertEquals(3, test.getInt(1));
        assertEquals(1, test.getInt(2));
        assertEquals(67, test.getInt(3));
        // The readable time column must equal the usedTime the result screen was given.
        assertEquals(app.testResult.usedTime, test.getString(4));
        test.close();
        Cursor answers = app.readerPath.openUserDb().rawQuery("select question_id, user_answer, user_answer_readable, score from "
                + new TestQuestionService(appName).getTableName() + " where test_id = ? order by question_id",
                new String[] { testId });
        StringBuilder rows = new StringBuilder();
        while (answers.moveToNext()) {
            rows.append(answers.getInt(0)).append(answers.getString(1)).append(answers.getInt(3)).append(';');
        }
        answers.close();
        // Each part is question id, letter given, per-question score: "2C0" is question 2 answered
        // C and scoring 0.
        assertEquals("1A1;2C0;3D1;", rows.toString());
    }

    @Test
    public void noPointsStartsNothing() {
        // With zero points, starting a test shows the zero-points status, keeps the choices hidden
        // and leaves the count at 0; submitting then opens no dialog and starts no activity.
        SysData.setPendingCount(0);
        click(R.id.test_summary_new);
        assertEquals(app.getString(R.string.test_point_zero),
                ((TextView) page.findViewById(R.id.test_status)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.test_choices).getVisibility());
        assertEquals(0, SysData.getPendingCount());
        click(R.id.test_submit_btn);
        assertNull(ShadowAlertDialog.getLatestDialog());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void eachTestSpendsOnePoint() {
        int before = SysData.getPendingCount();
        takeTest(0, 1, 3);
        takeTest(0, 1, 3);
        // Two finished tests cost one point each, and the new count is also saved as a string
        // under the file prefix plus USER_POINTS.
        assertEquals(before - 2, SysData.getPendingCount());
        assertEquals(String.valueOf(before - 2), PositionStore.findSetting(app.readerPath.openUserDb(),
                app.readerPath.getFilePrefix() + "USER_POINTS").value);
    }
}
