/*
 * Drives ReaderSplashActivity through set-up in four cases. The first is a fresh launch that
 * builds the user database and opens the reader exactly once. The second is an installed app whose
 * data archive is too small to unpack, then the main-activity switch, then a phone with no free
 * room. Background threads report back through the main looper. So each wait loop sleeps briefly
 * and idles that looper until the listeners appear or the progress dialog closes, giving up after
 * 500 rounds of 20 ms.
 */
package com.bririzo.helper.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bririzo.helper.R;
import com.bririzo.reader.activity.ReaderActivity;
import com.bririzo.reader.activity.ReaderSplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void launchSetsUpThenStartIconOpensTheReaderOnce() throws Exception {
        SysData app = ReaderFixture.freshApp();
        ReaderSplashActivity splash = Robolectric.buildActivity(ReaderSplashActivity.class).setup().get();
        View start = splash.findViewById(R.id.library_splash_start_icon);
        // Set-up runs on SetupThread; the listeners follow 5 s later on ClickableDelayThread.
        for (int i = 0; i < 500 && !start.hasOnClickListeners(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(new File(app.readerPath.getUserDbPath()).isFile());
        // Set-up on a fresh app leaves 10 pending points.
        assertEquals(10, SysData.getPendingCount());

        start.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ReaderActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes as it starts the reader, and a second tap must start nothing more.
        assertTrue(splash.isFinishing());
        start.performClick();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void dataPackageOf2048BytesOrLessIsNotUnpackedOverInstalledData() throws Exception {
        SysData app = ReaderFixture.installData();
        File db = new File(app.readerPath.getDbPath());
        long size = db.length();
        // The archive is rewritten with one entry, named after the database, holding a single
        // byte, well under the 2048-byte limit; the installed database must keep its size
        // afterwards.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(app.readerPath.getDbZipPath()))) {
            zip.putNextEntry(new ZipEntry(db.getName()));
            zip.write(1);
        }
        Robolectric.buildActivity(ReaderSplashActivity.class).setup();
        // The newest dialog after launch is taken as the set-up progress dialog, and its closing
        // marks the end of set-up.
        Dialog progress = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 500 && progress.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(progress.isShowing());
        assertEquals(size, db.length());
    }

    @Test
    public void mainActivityTypeThreeOpensTheReader() {
        Activity from = Robolectric.buildActivity(Activity.class).get();
        // mainActivityType is static, so the finally block puts it back to 0 even if the call
        // throws.
        AppConstants.mainActivityType = 3;
        try {
            AppMenuHelper.openMainActivity(from, null);
        } finally {
            AppConstants.mainActivityType = 0;
        }
        assertEquals(ReaderActivity.class.getName(),
                shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notEnoughStorageStopsSetUp() {
        SysData app = ReaderFixture.freshApp();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // Without an SD card only the phone's data folder counts: one that does not exist has no room.
        File data = Environment.getDataDirectory();
        // Environment's data folder is pointed at a folder that does not exist; the finally block
        // restores it because the static field outlives this test.
        ReflectionHelpers.setStaticField(Environment.class, "DIR_ANDROID_DATA", new File(data, "full"));
        try {
            ReaderSplashActivity splash = Robolectric.buildActivity(ReaderSplashActivity.class).setup().get();
            TextView info = splash.findViewById(R.id.library_splash_info);
            // The splash shows the not-enough-storage text, and no user database is created.
            assertEquals(splash.getString(R.string.not_enough_storage), info.getText().toString());
            assertFalse(new File(app.readerPath.getUserDbPath()).exists());
        } finally {
            ReflectionHelpers.setStaticField(Environment.class, "DIR_ANDROID_DATA", data);
        }
    }
}
