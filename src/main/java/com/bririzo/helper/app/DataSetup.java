/*
 * Moves the bundled raw resources onto disk and keeps them current. Media comes as a zip that is
 * copied from a raw resource and unpacked under the reader's root directory. Staleness is judged
 * in two ways: by comparing MD5 digests of the raw resource and the copied zip, and by size or
 * file-count checks on the unpacked result. Paths and expected counts come from SysData's
 * readerPath and its AppConfig, so the first path lookup also loads that config through getAppKey.
 */
package com.bririzo.helper.app;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import com.bririzo.helper.util.FileUtil;
import com.bririzo.helper.util.Md5Util;
import com.bririzo.helper.util.ResourceUtil;

public final class DataSetup {

    /**
     * Set by the caller. SetupHandler dismisses it on message 0, so it must be assigned before
     * that message arrives.
     */
    ProgressDialog progressDialog;
    public Context context;
    private SysData sysData;
    private final int bufferSize = 2048;

    @SuppressLint("HandlerLeak")
    private Handler handler = new SetupHandler(this);

    public DataSetup(Context context, SysData sysData) {
        this.context = context;
        this.sysData = sysData;
    }

    /**
     * Returns true when the file is missing or at most 2048 bytes: a 2048-byte file gives true and
     * a 2049-byte file gives false. It needs no hashing, so it is the cheap first check.
     */
    public static boolean mustInitDbFile(String dbFile){
        boolean result = false;
        Log.d("Setup", "mustInitDbFile， dbFile is: " + dbFile);
        if (!(new File(dbFile)).exists()){
            Log.d("Setup", "mustInitDbFile， dbFile does not exists.");
            result = true;
        }else{
            long dbFileSize = (new File(dbFile)).length();
            Log.d("Setup", "mustInitDbFile: dbFile is: "+dbFile + " file size: "+ dbFileSize);
            if (dbFileSize <=2048){
                Log.d("Setup", "mustInitDbFile， dbFile is smaller than min file size.");
                result = true;
            }
        }
        return result;
    }

    // 修改文件权限
    public static void chmodRecursive(String path) {
        // Runs chmod -R 755 as a separate process and returns without waiting for it to finish. An
        // empty path is skipped, a null path throws at equals, and an IO failure is only logged.
        Log.d("Setup", "changePathPropoty path is: " + path);
        if (!path.equals("")) {
            String command = "chmod -R 755 " + path;
            Log.d("Setup", "command = " + command);
            Process process;
            try {
                process = Runtime.getRuntime().exec(command);
                Log.d("Setup", "chmod " + process.toString());
            } catch (IOException e) {
                Log.d("Setup", "chmod fail!!!!");
                e.printStackTrace();
            }
        }
    }


    /**
     * Returns true when the MD5 of the raw resource differs from the MD5 of the zip on disk. Both
     * are read in full, so this is the slow step, and initMedia checks that the zip exists before
     * calling it.
     */
    private boolean rawZipChanged(int rawId, String zipFilePath){
        Log.d("Setup", "mustCopyRawZipFile， dataZipPath is: "+ zipFilePath );
        InputStream rawIs = this.context.getResources().openRawResource(rawId);
        File zipFile = new File(zipFilePath);

        long t0 = System.currentTimeMillis();
        String md5Raw = Md5Util.getStreamMd5(rawIs);
        long t1 = System.currentTimeMillis();
        Log.d("Check", "file1 md5 used time: " + (t1 - t0));

        t0 = System.currentTimeMillis();
        String md5Zip = Md5Util.getFileMd5(zipFile);
        t1 = System.currentTimeMillis();
        Log.d("Check", "file2 md5 used time: " + (t1 - t0));
        Log.d("Check", "file1 md5 is: "+md5Raw + "\tfile2 md5 is: "+md5Zip);

        return !(md5Raw.equals(md5Zip));
    }

    public final void initMedia() {
        long t0 = System.currentTimeMillis();
        int rawId = ResourceUtil.getResourceId(this.context, "media", "raw");
        String zipFilePath = this.sysData.readerPath.getMediaZipPath();
        String pic = this.sysData.readerPath.getPicDir();
        String sound = this.sysData.readerPath.getSoundDir();
        // The picture and sound counts are the fewest files the pic and sound folders must hold.
        int picNums = this.sysData.readerPath.getAppKey().getPicCount();
        int soundNums = this.sysData.readerPath.getAppKey().getSoundCount();
        Log.d("Setup",
                "mustInit，zipFilePath is: " + zipFilePath
                        + " unzipFilePath is: " + sound);
        // The codes are 0 for nothing to do, 1 to unpack the zip already on disk, and 2 to copy
        // the raw zip and then unpack it.
        int code = 0; // 无需更新
        // zip包不存在，复制
        if (!(new File(zipFilePath)).exists()) {
            Log.d("Setup", "media file does not init.");
            code = 2;
        } else if (rawZipChanged(rawId, zipFilePath)){
            Log.d("Setup", "must init copy db file.");
            code = 2;
        }else{
            // zip包一致，判断目录下文件数量是否与对应年级一致
            // 判断pic目录下图片是否有效否则解压
            File picDir = new File(pic);
            // listFiles counts every entry, subfolders included. With a picture count of 120, a
            // folder holding 100 entries gives code 1, which unpacks again without copying.
            if (!picDir.exists()){
                Log.d("Setup", "pic path does not init.");
                code = 1;
            }else{
                File[] picFiles = picDir.listFiles();
                if (picFiles.length < picNums){
                    Log.d("Setup", "pic files does not match the nums.");
                    code = 1;
                }else{
                    File soundDir = new File(sound);
                    if (!soundDir.exists()){
                        Log.d("Setup", "sound path does not init.");
                        code = 1;
                    }else{
                        File[] soundFiles = soundDir.listFiles();
                        if (soundFiles.length < soundNums){
                            Log.d("Setup", "sound files does not match the nums.");
                            code = 1;
                        }
                    }
                }
            }
        }

        if (code > 0){
            Log.d("Setup", "reader media data changed, need update.");
            if (code == 2){
                this.copyRawData(rawId, this.sysData.readerPath.getMediaZipPath());
            }
            // Unpacks into the root directory, where the pic and sound folders live; code 1 reuses
            // the zip that is already present.
            FileUtil.unzipFile(this.sysData.readerPath.getMediaZipPath(), this.sysData.readerPath.getRootDir());
        }else{
            Log.d("Setup", "reader media data need not update.");
        }

        long t1 = System.currentTimeMillis();
        Log.d("Setup", "init media used time: " + (t1 - t0));
    }

    // 判断是否需要修改文件
    public final boolean mustInitDb(int rawId, String zipFilePath,
                                    String unzipFilePath) {

        boolean result = true;
        Log.d("Setup", "mustInit，zipFilePath is: " + zipFilePath
                + " unzipFilePath is: " + unzipFilePath);
        long t0 = System.currentTimeMillis();
        // The unpacked file is checked first because that check needs no hashing. The MD5
        // comparison of raw resource and zip runs only when the file looks complete, and a true
        // result from either check means it is stale.
        if (mustInitDbFile(unzipFilePath)){
            Log.d("Setup", "must init db file.");
            result = true;
            long t1 = System.currentTimeMillis();
            Log.d("Setup", "mustInitDbFile used time: " + (t1 - t0));
        }else if (rawZipChanged(rawId, zipFilePath)){
            Log.d("Setup", "must init copy db file.");
            result = true;
            long t1 = System.currentTimeMillis();
            Log.d("Setup", "mustInitDbFile used time: " + (t1 - t0));
        }else{
            result = false;
            long t1 = System.currentTimeMillis();
            Log.d("Setup", "mustInitDbFile used time: " + (t1 - t0));
        }

        return result;
    }

    /**
     * Writes the raw resource's bytes to fullFileName through FileUtil.copyStreamToFile; initMedia
     * passes the media zip path here.
     */
    public final void copyRawData(int rawId, String fullFileName) {
        Log.d("Setup", "copy: copy data to " + fullFileName);
        FileUtil.copyStreamToFile(this.context.getResources()
                .openRawResource(rawId), fullFileName);
    }
}
