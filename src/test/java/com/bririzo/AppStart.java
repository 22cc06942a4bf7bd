package com.bririzo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bririzo.helper.R;
import com.bririzo.reader.activity.ReaderActivity;
import com.bririzo.reader.activity.ReaderSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The start command (mvn -q test -Dtest=AppStart): Robolectric hosts the app on a phone with an SD
 * card. It launches the splash, lets the set-up finish, taps the start icon and prints what the
 * reader screen shows. Left out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Only tabs that are visible get printed; the loop below skips the rest.
     */
    private static final int[] TABS = { R.id.tv_tab_weather, R.id.tv_tab_read, R.id.tv_tab_test,
            R.id.tv_tab_title, R.id.tv_tab_label1, R.id.tv_tab_label2, R.id.tv_tab_favorit,
            R.id.tv_tab_search, R.id.tv_tab_setting };

    @Test
    public void start() throws Exception {
        // Mounted before the splash is built, so the launch sees an SD card from its first check.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ReaderSplashActivity splash = Robolectric.buildActivity(ReaderSplashActivity.class).setup().get();
        View startIcon = splash.findViewById(R.id.library_splash_start_icon);
        // The set-up runs on its own thread; the splash takes taps once it is done.
        for (int i = 0; i < 400 && !startIcon.hasOnClickListeners(); i++) {
            Thread.sleep(50);
            // Messages posted to the main thread run only when its looper is idled here; the loop
            // gives up after 400 × 50 ms, about 20 s.
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Splash: " + text(splash.findViewById(R.id.library_splash_app_name)));
        startIcon.performClick();
        // If the listeners never arrived, the click starts nothing and the run stops with a clear
        // message instead of a null pointer.
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("the start icon opened nothing");
        }
        // The reader is built from the splash's own intent, so it gets the same extras a real
        // launch would.
        ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder tabs = new StringBuilder();
        for (int id : TABS) {
            View tab = reader.findViewById(id);
            if (tab.getVisibility() == View.VISIBLE) {
                tabs.append(" [").append(text(tab)).append(']');
            }
        }
        System.out.println("Reader tabs:" + tabs);
        String page = text(reader.findViewById(R.id.read_context));
        System.out.println("Reading page " + text(reader.findViewById(R.id.read_page1)) + "/"
                + text(reader.findViewById(R.id.read_page2)) + ": " + (page.isEmpty() ? "(empty)" : page));
    }

    /**
     * Casts without checking; every id read here must be a TextView.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
