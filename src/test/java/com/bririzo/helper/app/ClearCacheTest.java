/*
 * Runs Settings → Clear cache on an installed app whose data folder was deleted. It checks that
 * the bundled data comes back while the user database keeps its favorite. The settings fragment
 * (number 9) is opened directly, clear_btn is tapped, and the test polls until AppMenuHelper's
 * progress dialog is dismissed, giving up after 500 rounds of 20 ms.
 */
package com.bririzo.helper.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bririzo.helper.R;
import com.bririzo.helper.service.ContentService;
import com.bririzo.helper.service.HelperService;
import com.bririzo.helper.util.FileUtil;
import com.bririzo.reader.activity.FragmentCallerActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClearCacheTest {

    @Test
    public void clearButtonRestoresBundledDataAndKeepsFavorites() throws Exception {
        SysData app = ReaderFixture.installData();
        ReaderPath ui = app.readerPath;
        // Favorite resource 3 is stored before the wipe; the last assertion finds it at index 0
        // afterwards, so clearing must not touch the user database.
        new HelperService().addFavorite(ui.openUserDb(), ui.getFilePrefix(), 3);
        FileUtil.deleteDirectory(ui.getRootDir());
        // With the root folder gone, openDb gives null, which shows the content data really has to
        // be rebuilt.
        assertNull(ui.openDb());

        // The settings page, as the nine-box menu opens it on its own.
        Activity settings = Robolectric.buildActivity(FragmentCallerActivity.class,
                new Intent().putExtra(FragmentCallerActivity.FRAGMENT_EXTRA_NAME, 9)).setup().get();
        settings.findViewById(R.id.clear_btn).performClick();
        // The set-up runs on ClearCacheThread; its dismiss message comes back to the main looper.
        for (int i = 0; i < 500 && AppMenuHelper.progressDialog.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(AppMenuHelper.progressDialog.isShowing());

        // The rebuilt content database holds 14 rows counted with no filter, and the media archive
        // has restored a picture and a non-empty sound file.
        assertEquals(14, new ContentService(null, null).countTotal(ui.openDb(), ui.getFilePrefix(), null));
        assertTrue(new File(ui.getPicDir(), "leaf.png").isFile());
        assertTrue(new File(ui.getSoundFile("s01")).length() > 0);
        assertEquals(3, new HelperService().findByIndex(ui.openUserDb(), ui.getFilePrefix(), 0).resId);
    }
}
