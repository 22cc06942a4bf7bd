package com.bririzo.helper.util;

import android.os.Environment;

import java.io.File;

/**
 * Free space in MB, from File.getUsableSpace (StatFs reports 0 blocks under Robolectric).
 */
public final class StorageUtil {
    public static boolean isExternalStorageMounted() {
        // Only MEDIA_MOUNTED counts, so a read-only card reports no free space.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 0 when no SD card is mounted.
     */
    public static long getExternalAvailableSize() {
        if (!isExternalStorageMounted()) {
            return 0L;
        }
        return toMb(Environment.getExternalStorageDirectory());
    }

    public static long getRootAvailableSize() {
        return toMb(Environment.getDataDirectory());
    }

    private static long toMb(File dir) {
        // Integer division rounds down, so under 1 MB free reports 0.
        return dir == null ? 0L : dir.getUsableSpace() / (1024L * 1024L);
    }
}
