package cmt.bratavik.com.lite.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import app.function.Consumer;

import cmt.bratavik.com.lite.CmtApplication;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Image helpers of the screens: showing images through the app's ImageLoader, decoding and
 * shrinking photos before upload, and capturing or saving bitmaps.
 */
public class ImageUtils {

    private static final String TAG = "ImageUtils";

    // ---- showing images ----

    private static DisplayImageOptions options(int placeholder, boolean cache, boolean compressed) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .cacheInMemory(cache)
                .cacheOnDisk(cache)
                .considerExifParams(true);
        if (placeholder != 0) {
            builder.showImageOnLoading(placeholder).showImageForEmptyUri(placeholder).showImageOnFail(placeholder);
        }
        if (compressed) {
            builder.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565);
        }
        return builder.build();
    }

    /**
     * Shows a remote image, cached in memory and on disk.
     */
    public static void displayImage(ImageView view, String uri, int placeholder) {
        ImageLoader.getInstance().displayImage(uri, view, options(placeholder, true, false));
    }

    /**
     * Shows a remote image decoded to the view's size in RGB_565, cached.
     */
    public static void displayCompressedImage(ImageView view, String uri, int placeholder) {
        ImageLoader.getInstance().displayImage(uri, view, options(placeholder, true, true));
    }

    /**
     * Shows a local image (a photo just taken or picked); nothing is cached, since the same
     * Uri may be written again.
     */
    public static void loadImage(ImageView view, String uri, int placeholder) {
        ImageLoader.getInstance().displayImage(uri, view, options(placeholder, false, false));
    }

    public static void loadImage(ImageView view, String uri) {
        loadImage(view, uri, 0);
    }

    public static void loadImageWithPlaceholder(ImageView view, String uri, int placeholder) {
        loadImage(view, uri, placeholder);
    }

    /**
     * The image at url as PNG bytes, loaded synchronously (call off the main thread); null when
     * it cannot be loaded.
     */
    public static byte[] getCachedImageBytes(String url, boolean cacheOnDisk) {
        Bitmap bitmap = ImageLoader.getInstance().loadImageSync(url,
                new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(cacheOnDisk).build());
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    // ---- decoding and compressing ----

    /**
     * Null for null or undecodable bytes.
     */
    public static Bitmap bytesToBitmap(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * JPEG bytes of bitmap at quality 100; null for a null bitmap.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    /**
     * The file decoded with a power-of-two sample size that keeps it at least reqWidth x
     * reqHeight; null when it cannot be decoded.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = app.util.ImageUtils.calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The file decoded so that its longer side is at most maxSide pixels (not scaled when
     * maxSide is 0 or less); null when it cannot be decoded.
     */
    public static Bitmap decodeScaledFile(String path, int maxSide) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null || maxSide <= 0) {
            return bitmap;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= maxSide) {
            return bitmap;
        }
        float scale = (float) maxSide / longer;
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /**
     * The bitmap re-encoded as JPEG, lowering the quality in steps of 10 until it takes at most
     * maxKb kilobytes (or the quality reaches 10), and decoded again. Null for a null bitmap.
     */
    public static Bitmap compressToSize(Bitmap bitmap, double maxKb) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() / 1024.0 > maxKb && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    // ---- capturing and saving ----

    /**
     * Draws view (a view of window) into a new bitmap and hands it to callback; callback gets
     * null when the view has no size yet.
     */
    public static void captureView(Window window, View view, Consumer<Bitmap> callback) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            callback.accept(null);
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        callback.accept(bitmap);
    }

    /**
     * Stores bitmap as a JPEG in the device's pictures (named namePrefix + time), recycling it
     * afterwards when asked, and telling the user the outcome when showToast is set. Returns the
     * new image's Uri, or null when nothing was saved.
     */
    public static Uri saveBitmapToGallery(Bitmap bitmap, String namePrefix, boolean recycle, boolean showToast) {
        Uri uri = null;
        if (bitmap != null) {
            ContentResolver resolver = CmtApplication.getInstance().getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, namePrefix + "_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            try {
                uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    try (OutputStream out = resolver.openOutputStream(uri)) {
                        if (out == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                            resolver.delete(uri, null, null);
                            uri = null;
                        }
                    }
                }
            } catch (IOException | RuntimeException e) {
                Logger.errorWithThrowable(TAG, "got exception when save bitmap to gallery", e);
                if (uri != null) {
                    resolver.delete(uri, null, null);
                }
                uri = null;
            }
            if (recycle) {
                bitmap.recycle();
            }
        }
        if (showToast) {
            ToastUtils.showToast((uri != null ? "已保存到相册" : "保存失败"));
        }
        return uri;
    }
}
