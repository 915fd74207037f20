package cmt.bratavik.com.lite.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class FileUtils {
    
    /**
     * Both paths are built once, when the class loads, from the external storage root.
     */
    public static final String picturesDir = Environment.getExternalStorageDirectory() + "/TruckDriver/Pictures/";
    public static final String fontsDir = Environment.getExternalStorageDirectory() + "/TruckDriver/fonts/";

    /**
     * Supposed to save bitmap to file by specify the full file path.
     *
     * @param picturePath the full path to save picture.
     *
     * @return the file path written to, if writing to the file failed, return {@code null}.
     */
    public static String saveBitmap(Bitmap bmp, String picturePath) {
        File imageFile = new File(picturePath);
        // Any existing file is removed first, so the new image replaces it.
        if (imageFile.exists()) {
            imageFile.delete();
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imageFile);
            // Writes a JPEG at quality 100.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            return imageFile.getAbsolutePath();
        } catch (FileNotFoundException e) {
            Logger.errorWithThrowable("FileUtils", "got FileNotFoundException when saveBitmap", e);
        } catch (IOException e) {
            Logger.errorWithThrowable("FileUtils", "got IOException when saveBitmap", e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }

    /**
     * Returns pathFile when the bytes written equal body.contentLength(), or when that length is
     * unknown (-1). Otherwise it returns "".
     */
    public static String downloadFile(ResponseBody body, String pathFile) {
        {
            try {
                File destinationFile = new File(pathFile);
                destinationFile.deleteOnExit();
                Logger.debug("FileUtils", "path:>>>>" + pathFile);

                InputStream inputStream = null;
                OutputStream outputStream = null;

                try {
                    // Copies in 1024-byte chunks until read returns -1.
                    byte[] fileReader = new byte[1024];

                    long fileSize = body.contentLength();

                    long fileSizeDownloaded = 0;

                    inputStream = body.byteStream();
                    outputStream = new FileOutputStream(destinationFile);

                    while (true) {
                        int read = inputStream.read(fileReader);

                        if (read == -1) {
                            break;
                        }

                        outputStream.write(fileReader, 0, read);

                        fileSizeDownloaded += read;

                        Logger.debug("FileUtils", "file download: " + fileSizeDownloaded + " of " + fileSize);
                    }

                    outputStream.flush();
                    // A short or long transfer leaves the partial file on disk but still returns
                    // "".
                    if (fileSize == -1 || fileSizeDownloaded == fileSize) {
                       return pathFile;
                    }
                    return "";

                } catch (IOException e) {
                    e.printStackTrace();
                    return "";
                } finally {
                    // Both streams are closed even on the early returns. An IOException from close
                    // reaches the outer catch, which returns "" even after a complete download.
                    if (inputStream != null) {
                        inputStream.close();
                    }

                    if (outputStream != null) {
                        outputStream.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }

        }
    }

    /**
     * Returns the pictures directory, creating it if it does not exist.
     *
     * @return the directory, or {@code null} if it could not be created.
     */
    public static File getPicturesDirectory() {
        // The result of mkdirs is ignored. Existence is checked again, so a failed create gives
        // null.
        File imageDir = new File(picturesDir);

        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }

        return imageDir.exists() ? imageDir : null;
    }

    /**
     * Returns the fonts directory, creating it if it does not exist.
     *
     * @return the directory, or {@code null} if it could not be created.
     */
    public static File getFontsDirectory() {
        // Same pattern as getPicturesDirectory: returns null if the directory still does not
        // exist.
        File fontsDirectory = new File(fontsDir);

        if (!fontsDirectory.exists()) {
            fontsDirectory.mkdirs();
        }

        return fontsDirectory.exists() ? fontsDirectory : null;
    }
}
