/*
 * Runs a four-choice test inside the fragment. startTest checks and spends a point, loads the
 * questions and shows the first. The arrows and showQuestion move through the questions while the
 * radio listener records one letter per question in answers. The submit button asks for
 * confirmation, then finishTest scores the test, stores it and each answer, and opens the result
 * screen. questions doubles as the running flag: null means idle, and the handlers that touch the
 * test check it. View and test state outlive detach and reattach, so a running test survives a
 * page switch.
 */
package com.bririzo.reader.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bririzo.helper.R;
import com.bririzo.helper.app.SysData;
import com.bririzo.helper.config.AppSettings;
import com.bririzo.helper.service.PositionStore;
import com.bririzo.helper.service.TestQuestionService;
import com.bririzo.helper.service.TestService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 测试页：开始一次测试花一个积分，逐题作答，交卷后保存成绩并打开结果页。
 */
public final class TestFragment extends Fragment implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, DialogInterface.OnClickListener {
    private static final String TAG = "TestFragment";
    /**
     * Position i links a letter to choiceButtons[i], CHOICE_TEXTS[i] and q.choices[i]; the stored
     * answer is this letter, compared with the question's answer.
     */
    private static final String[] LETTERS = { "A", "B", "C", "D" };
    private static final int[] CHOICE_TEXTS = { R.string.test_choice_a, R.string.test_choice_b,
            R.string.test_choice_c, R.string.test_choice_d };

    private SysData sysData;
    private View rootView;
    private TextView statusView;
    private Chronometer timeView;
    private View newButton;
    private TextView contextView;
    private RadioGroup choiceGroup;
    /**
     * Exactly four buttons; each question is read as having at least four choices.
     */
    private RadioButton[] choiceButtons = new RadioButton[4];
    private View toolsView;
    private View leftButton;
    private View rightButton;
    private TextView pagesView;
    private View submitButton;

    // 当前测试，questions 为 null 时没有进行中的测试
    private List<TestQuestionService.Question> questions;
    /**
     * One slot per question, in the same order; null means unanswered.
     */
    private String[] answers;
    /**
     * Position of the shown question in questions, kept in 0 to size-1 by the arrow checks.
     */
    private int index;
    /**
     * Wall-clock start in milliseconds, used for the test id and name; the elapsed time is taken
     * from the chronometer instead.
     */
    private long startTime;

    public static TestFragment newInstance() {
        return new TestFragment();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        // The view is built once and reused, as in ReadFragment.
        if (this.rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }

        this.sysData = (SysData) getActivity().getApplication();
        this.rootView = layoutInflater.inflate(R.layout.reader_test, container, false);
        this.statusView = (TextView) rootView.findViewById(R.id.test_status);
        this.timeView = (Chronometer) rootView.findViewById(R.id.test_time_ch);
        this.newButton = rootView.findViewById(R.id.test_summary_new);
        this.contextView = (TextView) rootView.findViewById(R.id.test_context);
        this.choiceGroup = (RadioGroup) rootView.findViewById(R.id.test_choices);
        this.choiceButtons[0] = (RadioButton) rootView.findViewById(R.id.test_choice_a);
        this.choiceButtons[1] = (RadioButton) rootView.findViewById(R.id.test_choice_b);
        this.choiceButtons[2] = (RadioButton) rootView.findViewById(R.id.test_choice_c);
        this.choiceButtons[3] = (RadioButton) rootView.findViewById(R.id.test_choice_d);
        this.toolsView = rootView.findViewById(R.id.test_tools);
        this.leftButton = rootView.findViewById(R.id.test_left);
        this.rightButton = rootView.findViewById(R.id.test_right);
        this.pagesView = (TextView) rootView.findViewById(R.id.test_pages);
        this.submitButton = rootView.findViewById(R.id.test_submit_btn);
        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        // 设置颜色和点击事件
        rootView.findViewById(R.id.test).setBackgroundColor(SysData.getPanelColor());
        contextView.setTextColor(SysData.getTextColor());
        newButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        choiceGroup.setOnCheckedChangeListener(this);
        // Only resets to idle when no test runs, so an open test keeps its question on screen.
        if (questions == null) {
            showIdle();
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.test_summary_new) {
            startTest();
        } else if (id == R.id.test_left && index > 0) {
            index--;
            showQuestion();
        } else if (id == R.id.test_right && questions != null && index < questions.size() - 1) {
            index++;
            showQuestion();
        } else if (id == R.id.test_submit_btn && questions != null) {
            // Yes calls onClick(DialogInterface, int) on this fragment; No only closes the dialog.
            new AlertDialog.Builder(getActivity()).setTitle(R.string.test_confirm_title)
                    .setMessage(R.string.test_confirm_content).setPositiveButton(R.string.confirm_yes, this)
                    .setNegativeButton(R.string.confirm_no, null).show();
        }
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (questions == null) {
            return;
        }
        // Cleared first, so a checkedId that matches no button, as clearCheck sends, leaves the
        // question unanswered.
        answers[index] = null;
        for (int i = 0; i < 4; i++) {
            if (choiceButtons[i].getId() == checkedId) {
                answers[index] = LETTERS[i];
            }
        }
    }

    /**
     * The yes button of the submit confirmation.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // After finishTest questions is null, so a second Yes does nothing.
        if (questions != null) {
            finishTest();
        }
    }

    /**
     * Spends one point and starts the test; with no points, or no questions, nothing starts.
     */
    final void startTest() {
        Log.d(TAG, "startTest, points: " + SysData.getPendingCount());
        // No points: the message shows and the test does not start.
        if (SysData.getPendingCount() <= 0) {
            statusView.setText(R.string.test_point_zero);
            return;
        }
        // Questions are read through a service keyed by the app name, from the question table of
        // the content database.
        TestQuestionService questionService = new TestQuestionService(sysData.readerPath.getAppKey().getAppName());
        List<TestQuestionService.Question> list = questionService.listQuestions(sysData.readerPath.openDb(),
                sysData.readerPath.getTestQuestionTableName());
        // Checked before the point is taken, so an empty table costs nothing.
        if (list.isEmpty()) {
            statusView.setText(R.string.test_no_question);
            return;
        }
        // The point count drops in memory first, then the new count is written to the user
        // database under the file prefix.
        SysData.decrementPendingCount();
        PositionStore.saveUserPoints(sysData.readerPath.openUserDb(), sysData.readerPath.getFilePrefix(),
                SysData.getPendingCount());

        questions = list;
        answers = new String[list.size()];
        index = 0;
        startTime = System.currentTimeMillis();
        // The chronometer starts from now and also gives the used time when the test ends.
        timeView.setBase(SystemClock.elapsedRealtime());
        timeView.start();
        statusView.setText(getString(R.string.test_points_left, SysData.getPendingCount()));
        newButton.setVisibility(View.GONE);
        timeView.setVisibility(View.VISIBLE);
        contextView.setVisibility(View.VISIBLE);
        choiceGroup.setVisibility(View.VISIBLE);
        toolsView.setVisibility(View.VISIBLE);
        showQuestion();
    }

    private void showQuestion() {
        TestQuestionService.Question q = questions.get(index);
        // Questions are numbered from 1 on screen, e.g. index 0 shows "1. ".
        contextView.setText((index + 1) + ". " + q.question);
        for (int i = 0; i < 4; i++) {
            // Each button reads as its label string followed by the choice text.
            choiceButtons[i].setText(getString(CHOICE_TEXTS[i]) + q.choices[i]);
        }
        // The listener writes back the same answer for this index, so checking here is harmless.
        String answer = answers[index];
        // Without clearing, the previous question's choice would stay checked on an unanswered
        // one.
        choiceGroup.clearCheck();
        for (int i = 0; i < 4; i++) {
            if (LETTERS[i].equals(answer)) {
                choiceGroup.check(choiceButtons[i].getId());
            }
        }
        pagesView.setText((index + 1) + "/" + questions.size());
        // The arrows are disabled at the ends, matching the index checks in onClick.
        leftButton.setEnabled(index > 0);
        rightButton.setEnabled(index < questions.size() - 1);
    }

    /**
     * Scores the test (share of right answers, 0-100), stores it with its answers and opens the
     * result screen.
     */
    final void finishTest() {
        timeView.stop();
        // Whole seconds since the chronometer base; e.g. 125 s gives "02:05", and past 99 minutes
        // the minutes take three digits.
        long usedSeconds = (SystemClock.elapsedRealtime() - timeView.getBase()) / 1000L;
        String usedTime = String.format(Locale.US, "%02d:%02d", usedSeconds / 60, usedSeconds % 60);
        int right = 0;
        for (int i = 0; i < questions.size(); i++) {
            // An unanswered slot holds null, which never equals the answer, so it counts as wrong.
            if (questions.get(i).answer.equals(answers[i])) {
                right++;
            }
        }
        // Rounded share of right answers, e.g. 7 of 9 gives 700/9 = 77.8, stored as 78; an empty
        // list cannot reach here, since startTest refuses one.
        int score = Math.round(100f * right / questions.size());
        Log.d(TAG, "finishTest, right: " + right + "/" + questions.size() + ", score: " + score);

        String appName = sysData.readerPath.getAppKey().getAppName();
        // The start time in milliseconds, as text, ties the test row to its answer rows.
        String testId = String.valueOf(startTime);
        // Start time formatted as "yyyy-MM-dd HH:mm", stored as the test's name.
        String name = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(startTime));
        new TestService(appName).saveTest(sysData.readerPath.openUserDb(), testId, name, questions.size(),
                usedSeconds, usedTime, score);
        TestQuestionService questionService = new TestQuestionService(appName);
        for (int i = 0; i < questions.size(); i++) {
            TestQuestionService.Question q = questions.get(i);
            // Text of the chosen option, left empty when the question was not answered.
            String readable = "";
            for (int c = 0; c < 4; c++) {
                if (LETTERS[c].equals(answers[i])) {
                    readable = q.choices[c];
                }
            }
            // Stores the letter, or "" when unanswered, the option text, and 1 for right or 0 for
            // wrong.
            questionService.saveAnswer(sysData.readerPath.openUserDb(), testId, q.id,
                    answers[i] == null ? "" : answers[i], readable, q.answer.equals(answers[i]) ? 1 : 0);
        }

        // Score and time are put on sysData.testResult before the result screen starts.
        AppSettings result = new AppSettings();
        result.score = score;
        result.usedTime = usedTime;
        sysData.testResult = result;
        // Clearing questions ends the test, so resume shows the idle screen and the test handlers
        // stop acting.
        questions = null;
        showIdle();
        startActivity(new Intent(getActivity(), TestResultActivity.class));
    }

    /**
     * No test running: only the points and the start button show.
     */
    private void showIdle() {
        // Shows the points left, which startTest has already reduced after a test.
        statusView.setText(getString(R.string.test_points_left, SysData.getPendingCount()));
        newButton.setVisibility(View.VISIBLE);
        timeView.setVisibility(View.GONE);
        contextView.setVisibility(View.GONE);
        choiceGroup.setVisibility(View.GONE);
        toolsView.setVisibility(View.GONE);
    }
}
