/*
 * Creates directories and deletes files or whole trees, with two fallbacks when a plain delete
 * fails: a subprocess rm -rf, then a MediaStore row for the path deleted through a
 * ContentResolver. deleteRecursively walks children first and hands each file, and finally the
 * directory itself, to that fallback chain. A path that does not exist counts as deleted. It also
 * checks whether a path is readable and reads a whole file as text.
 */
package app.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import app.log.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileUtils {
    private static final String TAG = "FileUtils";

    /**
     * Returns true when destination ends up a directory; a non-directory in the way is deleted
     * first, and if that delete fails the result is false.
     */
    public static boolean ensureDirectory(File destination) {
        try {
            boolean exist = destination.exists();
            if (exist && !destination.isDirectory() && !destination.delete()) {
                return false;
            }
            // A file in the way has been deleted; the directory still has to be created
            return destination.isDirectory() || destination.mkdirs();
        } catch (Exception e) {
            LogUtil.warn(TAG, "ensureDirectory", e);
            return false;
        }
    }

    /**
     * Without a context the MediaStore step is skipped, and false is returned once the rm attempt
     * leaves the file in place.
     */
    private static boolean deleteFileOrRunRm(Context context, File file) {
        if (file.delete()) {
            return true;
        }
        // Path passed as its own argument so spaces cannot split it
        String[] cmd = {"rm", "-rf", file.getAbsolutePath()};
        try {
            // The exit status is ignored; success is judged only by whether the file still exists
            // afterwards.
            Runtime.getRuntime().exec(cmd).waitFor();
        } catch (IOException | InterruptedException e) {
            LogUtil.warn(TAG, e);
        }
        if (!file.exists()) {
            return true;
        }
        if (context == null) {
            return false;
        }
        ContentResolver resolver = context.getContentResolver();
        String path = file.getAbsolutePath();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, path);
        try {
            // Inserts a row carrying the path into the internal images table, then deletes that
            // row; if the insert gives no uri, rows whose data column matches the path are deleted
            // instead.
            Uri uri = resolver.insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
            int count;
            if (uri != null) {
                count = resolver.delete(uri, null, null);
            } else {
                count = resolver.delete(MediaStore.Images.Media.INTERNAL_CONTENT_URI, MediaStore.MediaColumns.DATA + "=?", new String[]{path});
            }
            LogUtil.debug(TAG, "delete count by content resolver :" + path);
            if (count > 0) {
                // A removed row is not enough: the result is true only when the file is also gone
                // from disk.
                return !file.exists();
            }
        } catch (Exception e) {
            LogUtil.warn(TAG, e);
        }
        return false;
    }

    public static boolean delete(Context context, File file) {
        return deleteRecursively(context, file, true);
    }

    public static boolean deleteRecursively(Context context, File file, boolean recursive) {
        if (file.exists()) {
            if (file.isFile()) {
                return deleteFileOrRunRm(context, file);
            }
            if (file.isDirectory()) {
                if (recursive) {
                    // Child results are ignored; the delete of the directory that follows decides
                    // the return value.
                    File[] childFiles = file.listFiles();
                    if (childFiles != null) {
                        for (File childFile : childFiles) {
                            deleteRecursively(context, childFile, true);
                        }
                    }
                } else {
                    String[] names = file.list();
                    // A null listing or a non-empty directory gets one plain delete, which leaves
                    // a non-empty directory in place and returns false.
                    if (names == null || names.length > 0) {
                        return file.delete();
                    }
                }
                return deleteFileOrRunRm(context, file);
            } else {
                return false;
            }
        } else {
            LogUtil.info(TAG, "Cannot delete " + file.getAbsolutePath() + ", which not found");
            return true;
        }
    }

    public static boolean isReadableFile(String path) {
        File file = new File(path);
        return file.exists() && file.isFile() && file.canRead();
    }

    /**
     * Returns null when the file cannot be opened.
     */
    public static String readFileToString(String filePath) {
        try {
            return StreamUtils.readStreamToString(new FileInputStream(filePath), true);
        } catch (FileNotFoundException e) {
            LogUtil.warn(TAG, "Unexpected exception: ", e);
        }
        return null;
    }
}
