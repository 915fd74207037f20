/*
 * Reports whether external storage is mounted and, once at class load, derives an "external_sd"
 * path under the external storage root.
 */
package app.util;

import android.os.Environment;

import app.log.LogUtil;

import java.io.File;

public class StorageUtils {

    // 外置sd卡路径
    private static final String externalSdPath;

    static {
        String dir = getExternalStorageDir();
        // Stays null for the class's lifetime if the root lookup failed, since it is computed only
        // here.
        externalSdPath = dir == null ? null : dir + "/external_sd";
    }

    public static boolean isExternalStorageMounted() {
        try {
            String externalStorageState = Environment.getExternalStorageState();
            // Read-only or any other state counts as not mounted.
            return Environment.MEDIA_MOUNTED.equals(externalStorageState);
        } catch (RuntimeException e) {
            LogUtil.warn("StorageUtils", e);
        }
        return false;
    }

    private static String getExternalStorageDir() {
        File file = null;
        try {
            file = Environment.getExternalStorageDirectory();
        } catch (Exception e) {
            LogUtil.warn("StorageUtils", e);
        }
        return file != null ? file.getAbsolutePath() : null;
    }

}
