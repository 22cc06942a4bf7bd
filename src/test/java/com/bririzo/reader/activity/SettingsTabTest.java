/*
 * Checks the settings page of ReaderActivity and the feedback and WeiXin screens. openSettings
 * builds a reader, moves the pager to its last page, which is settings, and keeps that page's view
 * for text and click. Mode switches are read back through the static SysData getters. Running
 * installData again shows whether they persist. The feedback tests type into the form and check
 * the mail intent, or the error toast and the absence of any intent.
 */
package com.bririzo.reader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bririzo.helper.R;
import com.bririzo.helper.app.ReaderFixture;
import com.bririzo.helper.app.SysData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The settings tab, feedback and WeiXin screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {
    private SysData app;
    private ActivityController<ReaderActivity> controller;
    private ReaderActivity reader;
    private View page;

    @Before
    public void setUp() {
        app = ReaderFixture.installData();
    }

    private void openSettings() {
        controller = Robolectric.buildActivity(ReaderActivity.class).setup();
        reader = controller.get();
        // Settings is expected to be the last fragment.
        showTab(reader.fragments.size() - 1);
        page = reader.fragments.get(reader.fragments.size() - 1).getView();
    }

    /** A jump without the smooth scroll, which Robolectric never finishes (so pages stay alive). */
    private void showTab(int index) {
        reader.viewPager.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        page.findViewById(id).performClick();
    }

    @Test
    public void switchesSetModesAndLabelsThatSurviveRestart() {
        openSettings();
        assertEquals(View.VISIBLE, page.findViewById(R.id.test_mode_rl).getVisibility());
        // Each switch flips its mode from the fixture default: read mode to 1, sound to 0, append
        // to 0, theme to 1.
        click(R.id.test_mode_btn);
        click(R.id.sound_mode_btn);
        click(R.id.append_mode_btn);
        click(R.id.night_mode_btn);
        assertEquals(1, SysData.getReadMode());
        assertEquals(0, SysData.getSoundMode());
        assertEquals(0, SysData.getAppendMode());
        assertEquals(1, SysData.getThemeMode());
        assertEquals(app.getString(R.string.action_test_mode), text(R.id.test_mode_text));
        assertEquals(app.getString(R.string.action_sound_play_mode), text(R.id.sound_mode_text));
        assertEquals(app.getString(R.string.action_append_hide_mode), text(R.id.append_mode_text));
        assertEquals(app.getString(R.string.action_night_mode), text(R.id.night_mode_text));

        // After stopping the reader and installing data again, the modes read the same, so they
        // are stored outside the running activity.
        controller.pause().stop();
        ReaderFixture.installData();
        assertEquals(1, SysData.getReadMode());
        assertEquals(0, SysData.getSoundMode());
        assertEquals(0, SysData.getAppendMode());
        assertEquals(1, SysData.getThemeMode());
    }

    @Test
    public void rowsHiddenWhenAppKeyFlagsOff() {
        // With lock, sound support and append off in the app key, their rows and divider lines and
        // the update button are all hidden, while the night mode row stays.
        app.readerPath.getAppKey().lockMode = "0";
        app.readerPath.getAppKey().soundSupport = "0";
        app.readerPath.getAppKey().appendMode = "0";
        openSettings();
        int[] rows = { R.id.test_mode_rl, R.id.test_mode_line, R.id.sound_mode_rl, R.id.sound_mode_line,
                R.id.append_mode_rl, R.id.append_mode_line, R.id.update_btn };
        for (int id : rows) {
            assertEquals(View.GONE, page.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, page.findViewById(R.id.night_mode_rl).getVisibility());
    }

    @Test
    public void fontSizeFromSeekBarReachesReadingText() {
        openSettings();
        ((SeekBar) page.findViewById(R.id.setting_font_size_seekbar)).setProgress(10);
        // Progress 10 is expected to give font size 25, shown in the label and applied to the
        // reading text.
        assertEquals(25, SysData.getFontSize());
        assertEquals(app.getString(R.string.setting_font_size) + "(25)", text(R.id.setting_font_size_text));
        showTab(1); // the reading page, after the weather tab
        TextView content = (TextView) reader.fragments.get(1).getView().findViewById(R.id.read_context);
        assertEquals(25f, content.getTextSize(), 0.01f);
    }

    @Test
    public void nightModeRecoloursReaderTabsAndPage() {
        openSettings();
        // Before night mode the first tab is 0xFFDDDDDD; afterwards it is 0xFFA9A9A9, the last
        // tab, whose page is shown, is 0xFF808080, and the page background is black.
        int last = reader.tabViews.size() - 1;
        assertEquals(0xFFDDDDDD, reader.tabViews.get(0).getCurrentTextColor());
        click(R.id.night_mode_btn);
        assertEquals(0xFFA9A9A9, reader.tabViews.get(0).getCurrentTextColor());
        assertEquals(0xFF808080, reader.tabViews.get(last).getCurrentTextColor());
        assertEquals(0xFF000000, ((ColorDrawable) page.findViewById(R.id.setting).getBackground()).getColor());
        assertEquals(0xFF808080, ((TextView) page.findViewById(R.id.about_btn_text)).getCurrentTextColor());
    }

    private FeedbackActivity sendFeedback(String email, String content) {
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.feedback_email)).setText(email);
        ((EditText) screen.findViewById(R.id.feedback_content)).setText(content);
        screen.findViewById(R.id.feedback_submit).performClick();
        return screen;
    }

    @Test
    public void feedbackGoesToTheMailApp() {
        // A valid address and non-empty text start a SENDTO intent with a mailto URI whose text
        // holds both, then a success toast, and the screen closes.
        FeedbackActivity screen = sendFeedback("reader@example.com", "字号还可以再大一些");
        Intent mail = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("reader@example.com") && text.contains("字号还可以再大一些"));
        assertEquals(app.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void feedbackRejectsBadEmailOrEmptyContent() {
        // Each case is the email, the content and the name of the expected error string, resolved
        // at run time with getIdentifier; an empty or incomplete address fails the email check,
        // and blank content fails the content check.
        String[][] cases = { { "", "内容", "feedback_email_error" },
                { "reader@", "内容", "feedback_email_error" },
                { "reader@example.com", "  ", "feedback_content_error" } };
        for (String[] c : cases) {
            FeedbackActivity screen = sendFeedback(c[0], c[1]);
            int error = app.getResources().getIdentifier(c[2], "string", app.getPackageName());
            assertEquals(app.getString(error), ShadowToast.getTextOfLatestToast());
            // After any error nothing is started and the screen stays open.
            assertNull(shadowOf(screen).getNextStartedActivity());
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void weixinBackButtonClosesIt() {
        WeiXinActivity screen = Robolectric.buildActivity(WeiXinActivity.class).setup().get();
        // The back button closes the WeiXin screen.
        screen.findViewById(R.id.weixin_back_btn).performClick();
        assertTrue(screen.isFinishing());
    }
}
