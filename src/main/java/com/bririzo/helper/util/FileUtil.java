/*
 * Unpacks, copies and deletes data files, logging each failure and returning instead of throwing.
 * unzipFile writes every file entry through copyStreamToFile, which makes the parent folders, so
 * files still land when the zip lists no folder entries. deleteDirectory removes a tree depth
 * first through deleteTree.
 */
package com.bririzo.helper.util;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unzips, copies and deletes the data files. Failures, such as a missing source, are logged and
 * never thrown.
 */
public final class FileUtil {
    private static final String TAG = "FileUtil";

    /**
     * Unpacks every entry of the zip under targetDir, creating folders as needed. Entries that
     * would land outside targetDir are skipped.
     */
    public static void unzipFile(String zipPath, String targetDir) {
        File zip = new File(zipPath);
        if (!zip.isFile()) {
            Log.d(TAG, "zip file does not exist: " + zipPath);
            return;
        }
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(zip);
            File dir = new File(targetDir);
            // The canonical path plus a separator keeps the prefix check from matching a sibling
            // folder: with target /x/data, the entry "../data2/f" resolves to /x/data2/f, which
            // does not start with "/x/data/".
            String dirPath = dir.getCanonicalPath() + File.separator;
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(dir, entry.getName());
                if (!target.getCanonicalPath().startsWith(dirPath)) {
                    Log.d(TAG, "skip entry outside target dir: " + entry.getName());
                    continue;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    // copyStreamToFile closes the entry stream and creates any missing parent
                    // folders.
                    copyStreamToFile(zipFile.getInputStream(entry), target.getPath());
                }
            }
        } catch (IOException e) {
            // An IOException ends the loop, so later entries are not unpacked while files already
            // written stay on disk.
            Log.d(TAG, "unzip failed: " + zipPath, e);
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    Log.d(TAG, "close failed: " + zipPath);
                }
            }
        }
    }

    /**
     * Writes the stream to the file, replacing it, and closes the stream.
     */
    public static void copyStreamToFile(InputStream in, String path) {
        if (in == null) {
            Log.d(TAG, "no source stream for: " + path);
            return;
        }
        OutputStream out = null;
        try {
            File parent = new File(path).getParentFile();
            // The result of mkdirs is not checked; a folder that cannot be made shows up as an
            // IOException from FileOutputStream below.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // Opened without append, so an existing file is truncated and replaced.
            out = new FileOutputStream(path);
            byte[] buffer = new byte[2048];
            int len;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            Log.d(TAG, "copy failed: " + path, e);
        } finally {
            try {
                in.close();
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                Log.d(TAG, "close failed: " + path);
            }
        }
    }

    public static void deleteFile(String path) {
        File file = new File(path);
        // A folder or missing path is only logged; folders go through deleteDirectory.
        if (!file.isFile()) {
            Log.d(TAG, "file does not exist: " + path);
        } else if (!file.delete()) {
            Log.d(TAG, "delete failed: " + path);
        }
    }

    /**
     * Deletes the folder and everything under it.
     */
    public static void deleteDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            Log.d(TAG, "directory does not exist: " + path);
            return;
        }
        deleteTree(dir);
    }

    private static void deleteTree(File file) {
        // listFiles returns null for a regular file, which is where the recursion stops.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        // Children are removed first because a folder must be empty before File.delete removes it;
        // a failure is logged and the walk goes on.
        if (!file.delete()) {
            Log.d(TAG, "delete failed: " + file.getPath());
        }
    }
}
