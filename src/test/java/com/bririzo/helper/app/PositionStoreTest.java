/*
 * Checks PositionStore, the per-app settings and positions kept in the user database. It covers
 * defaults on a fresh database, settings kept across a restart, one key per saved position, and
 * calls made with no database. Keys start with the reader path's file prefix, so a different
 * prefix sees none of them. The restart test saves through SysData and AppMenuHelper, then runs
 * installData again, which resets the static modes before they are read back.
 */
package com.bririzo.helper.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bririzo.helper.service.PositionStore;
import com.bririzo.helper.util.DateUtil;

import net.sqlcipher.database.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PositionStoreTest {

    @Test
    public void freshUserDatabaseGivesDefaultsAndKeepsTheSetupDay() {
        SysData app = ReaderFixture.freshApp();
        SQLiteDatabase db = app.readerPath.openUserDb();
        String p = app.readerPath.getFilePrefix();
        // A fresh install has no points row, and read mode, font size and the filtered index fall
        // back to 0, AppConstants.FONT_SIZE and the passed default 0.
        assertNull(PositionStore.findSetting(db, p + "USER_POINTS"));
        assertEquals(0, PositionStore.getReadMode(db, p));
        assertEquals(AppConstants.FONT_SIZE, PositionStore.getFontSize(db, p));
        assertEquals(0, PositionStore.loadFilteredIndex(db, p, "植物", 0));
        // On a fresh database the set-up date reads as today, and the SETUP_DATE row holds today's
        // number as text.
        assertEquals(DateUtil.getToday(), PositionStore.getSetupDate(db, p));
        assertEquals("" + DateUtil.getToday(), PositionStore.findSetting(db, p + "SETUP_DATE").value);
    }

    @Test
    public void savedSettingsComeBackOnRestartWithoutNewPoints() {
        SysData app = ReaderFixture.installData();
        // After the first install the pending count is 10; user points saved as 0 must keep the
        // second install from granting new ones.
        assertEquals(10, SysData.getPendingCount());
        SysData.setThemeMode(1);
        SysData.setReadMode(1);
        SysData.setFontSize(22);
        SysData.setSoundMode(0);
        SysData.setAppendMode(0);
        AppMenuHelper.saveSettings(app);
        PositionStore.saveUserPoints(app.readerPath.openUserDb(), app.readerPath.getFilePrefix(), 0);

        // The second installData resets theme, read, sound, append, font and pending count to 0,
        // 0, 1, 1, 0 and 0, so the asserted values can only come from the user database.
        ReaderFixture.installData();
        assertEquals(1, SysData.getThemeMode());
        assertEquals(1, SysData.getReadMode());
        assertEquals(22, SysData.getFontSize());
        assertEquals(0, SysData.getSoundMode());
        assertEquals(0, SysData.getAppendMode());
        assertEquals(0, SysData.getPendingCount());
    }

    @Test
    public void eachPositionHasItsOwnKeyPerApp() {
        SysData app = ReaderFixture.freshApp();
        SQLiteDatabase db = app.readerPath.openUserDb();
        String p = app.readerPath.getFilePrefix();
        PositionStore.savePosition(db, p, 4);
        PositionStore.savePageIndex(db, p, 1);
        PositionStore.saveLabel1Index(db, p, 2);
        PositionStore.saveLevel(db, p, 3);
        PositionStore.saveFavoriteIndex(db, p, 5);
        // The filtered index is keyed by the filter text as well, so "植物" and the empty filter
        // keep 6 and 7 apart.
        PositionStore.saveFilteredIndex(db, p, "植物", 6, 0);
        PositionStore.saveFilteredIndex(db, p, "", 7, 2);
        assertEquals(4, PositionStore.loadIndex(db, p));
        assertEquals(1, PositionStore.loadPageIndex(db, p));
        assertEquals(2, PositionStore.loadLabel1Index(db, p));
        // saveLevel and loadLabel2Index share one key, so the 3 saved as a level comes back here.
        assertEquals(3, PositionStore.loadLabel2Index(db, p));
        assertEquals(5, PositionStore.loadFavoriteIndex(db, p));
        assertEquals(6, PositionStore.loadFilteredIndex(db, p, "植物", 0));
        assertEquals(7, PositionStore.loadFilteredIndex(db, p, "", 2));
        // An unknown prefix finds no row and gets the default 0.
        assertEquals(0, PositionStore.loadIndex(db, "union_9970_"));
    }

    @Test
    public void noDatabaseReadsDefaultsAndSavesNothing() {
        // With a null database the save does nothing, and each read returns its default instead of
        // failing.
        PositionStore.savePosition(null, "edu_9893_", 4);
        assertEquals(0, PositionStore.loadIndex(null, "edu_9893_"));
        assertEquals(AppConstants.FONT_SIZE, PositionStore.getFontSize(null, "edu_9893_"));
        assertNull(PositionStore.findSetting(null, "edu_9893_USER_POINTS"));
    }
}
