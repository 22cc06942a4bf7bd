package com.bririzo.helper.app;

import android.os.Environment;

import com.bririzo.helper.R;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Shared test set-up: a phone with an SD card, and the static caches the app keeps for the life of
 * a process (data folder, open databases, modes) dropped, since every test gets new folders.
 */
public final class ReaderFixture {

    private ReaderFixture() {
    }

    /** The app as a fresh install sees it. */
    public static SysData freshApp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try {
            // The data folder is cached in a private static; clearing it makes the next caller
            // look the folder up again in this test's storage.
            Field dataDir = SysData.class.getDeclaredField("dataDir");
            dataDir.setAccessible(true);
            dataDir.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Both databases are closed before they are dropped, so no open handle is left on a folder
        // the next test replaces.
        if (BasePath.database != null && BasePath.database.isOpen()) {
            BasePath.database.close();
        }
        if (BasePath.userDatabase != null && BasePath.userDatabase.isOpen()) {
            BasePath.userDatabase.close();
        }
        BasePath.database = null;
        BasePath.userDatabase = null;
        // Static modes outlive a test; they are reset so one test's settings cannot show up in the
        // next.
        SysData.setThemeMode(0);
        SysData.setReadMode(0);
        SysData.setSoundMode(1);
        SysData.setAppendMode(1);
        SysData.setFontSize(0);
        SysData.setPendingCount(0);
        return (SysData) RuntimeEnvironment.getApplication();
    }

    /** A fresh app with the bundled data installed, as Settings → Clear cache installs it. */
    public static SysData installData() {
        SysData app = freshApp();
        // The same path Settings → Clear cache takes, run directly on the calling thread.
        AppInitializer.initReaderDatabase(app, new DataSetup(app, app), R.raw.data_android);
        return app;
    }
}
