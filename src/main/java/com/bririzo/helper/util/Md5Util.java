/*
 * Hashes bytes with MessageDigest MD5 and formats the digest as lower-case hex. getFileMd5 opens
 * the file and hands the stream to getStreamMd5, which reads it to the end and closes it; read
 * failures give "".
 */
package com.bririzo.helper.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of streams and files as lower-case hex; "" when it cannot be read.
 */
public final class Md5Util {
    /**
     * Reads the stream to its end and closes it.
     */
    public static String getStreamMd5(InputStream in) {
        if (in == null) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // b & 0xff reads the byte as unsigned, so -1 gives "ff"; %02x pads 10 to "0a", so
                // the result is always 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            Log.d("Md5Util", "md5 failed", e);
            return "";
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                Log.d("Md5Util", "close failed");
            }
        }
    }

    public static String getFileMd5(File file) {
        // A folder or missing file gives "" without opening anything.
        if (file == null || !file.isFile()) {
            return "";
        }
        try {
            // A FileNotFoundException from opening is an IOException, so it is caught below.
            return getStreamMd5(new FileInputStream(file));
        } catch (IOException e) {
            Log.d("Md5Util", "open failed: " + file.getPath());
            return "";
        }
    }
}
