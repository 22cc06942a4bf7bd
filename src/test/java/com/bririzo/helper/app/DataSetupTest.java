/*
 * Checks the choices DataSetup makes on an installed app: when a database file must be created
 * afresh, when a changed archive forces a reinstall, and how media is restored. It also checks
 * that unzipping a missing archive is logged rather than thrown. Each test starts from
 * ReaderFixture.installData, so the database, the archives and the picture folder exist and match
 * the bundled raw resources.
 */
package com.bririzo.helper.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bririzo.helper.R;
import com.bririzo.helper.util.FileUtil;
import com.bririzo.helper.util.Md5Util;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DataSetupTest {
    private SysData app;
    private ReaderPath ui;
    private DataSetup setup;

    @Before
    public void install() {
        app = ReaderFixture.installData();
        ui = app.readerPath;
        setup = new DataSetup(app, app);
    }

    @Test
    public void dbFileMissingOrNoBiggerThan2048BytesMustBeInitialised() throws Exception {
        File small = new File(ui.getRootDir(), "small.s3db");
        // A file that does not exist yet must be initialised, and so must one of exactly 2048
        // bytes, while the installed database is larger and is kept.
        assertTrue(DataSetup.mustInitDbFile(small.getPath()));
        Files.write(small.toPath(), new byte[2048]);
        assertTrue(DataSetup.mustInitDbFile(small.getPath()));
        assertFalse(DataSetup.mustInitDbFile(ui.getDbPath()));
    }

    @Test
    public void changedArchiveMustBeInitialised() throws Exception {
        assertFalse(setup.mustInitDb(R.raw.data_android, ui.getDbZipPath(), ui.getDbPath()));
        // Appending one byte changes the copied archive, so it no longer matches
        // R.raw.data_android and mustInitDb turns true.
        Files.write(Paths.get(ui.getDbZipPath()), new byte[] { 1 }, StandardOpenOption.APPEND);
        assertTrue(setup.mustInitDb(R.raw.data_android, ui.getDbZipPath(), ui.getDbPath()));
    }

    @Test
    public void missingPictureFolderIsUnpackedAgain() {
        FileUtil.deleteDirectory(ui.getPicDir());
        setup.initMedia();
        assertTrue(new File(ui.getPicDir(), "leaf.png").isFile());
    }

    @Test
    public void changedMediaArchiveIsCopiedAgain() throws Exception {
        // Three bytes overwrite the media archive; initMedia must copy the raw resource back,
        // which is checked by comparing the MD5 of the file with the MD5 of the resource stream.
        Files.write(Paths.get(ui.getMediaZipPath()), new byte[] { 1, 2, 3 });
        setup.initMedia();
        assertEquals(Md5Util.getStreamMd5(app.getResources().openRawResource(R.raw.media)),
                Md5Util.getFileMd5(new File(ui.getMediaZipPath())));
    }

    @Test
    public void missingArchiveIsLoggedNotThrown() {
        File dir = new File(ui.getRootDir(), "none");
        // Neither the zip nor the folder exists; the two calls together must leave exactly two
        // FileUtil log lines and create no folder.
        FileUtil.unzipFile(dir.getPath() + ".zip", dir.getPath());
        FileUtil.deleteFile(dir.getPath() + ".zip");
        assertFalse(dir.exists());
        assertEquals(2, ShadowLog.getLogsForTag("FileUtil").size());
    }
}
