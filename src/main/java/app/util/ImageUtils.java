/*
 * Crops bitmaps to a centred aspect ratio or a circle, picks decode sample sizes, compresses image
 * files or content uris into byte arrays, and reads the orientation from JPEG Exif data. Both
 * compress methods clamp quality and pixel budget, decode bounds only, derive a sample size,
 * decode the sampled bitmap, compress it and recycle it. The Exif reader walks marker segments to
 * the Exif block and scans its first IFD with readBytesAsInt.
 */
package app.util;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;

import app.log.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {
    private static final String TAG = "ImageUtils";

    /**
     * Non-square sources are first cropped to a centred square whose side is the shorter edge, and
     * w becomes that side; e.g. 300x200 yields a 200x200 circle. With recycle true, both the
     * source and any intermediate crop are recycled.
     */
    public static Bitmap toCircle(Bitmap src, boolean recycle) {
        int w, h;
        w = src.getWidth();
        h = src.getHeight();
        if (w != h) {
            if (w > h) {
                src = scaleCenterCrop(src, 1, recycle);
                w = h;
            } else {
                src = scaleCenterCrop(src, 1, recycle);
            }
        }
        Bitmap dst = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dst);
        canvas.drawARGB(0, 0, 0, 0);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The opaque oval is the mask: SRC_IN below keeps bitmap pixels only where the oval was
        // drawn, leaving the corners transparent.
        canvas.drawOval(new RectF(0, 0, w, w), paint);
        paint.reset();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(src, new Rect(0, 0, src.getWidth(), src.getHeight()), new Rect(0, 0, w, w), paint);
        if (recycle) {
            src.recycle();
        }
        return dst;
    }

    /**
     * 按设定的高宽比以源图像中心裁剪
     */
    public static Bitmap scaleCenterCrop(Bitmap source, double ratio, boolean recycle) {
        // ratio is height over width, and the dimension that is too long is trimmed. E.g. 400x300
        // with ratio 1 gives scaledHeight 400 > 300, so width becomes 300 and the region starting
        // at left 50, top 0 is copied.
        int dstWidth = source.getWidth();
        int dstHeight = source.getHeight();
        double scaledHeight = dstWidth * ratio;

        if (scaledHeight > dstHeight) {
            dstWidth = (int) (dstHeight / ratio);
        } else {
            dstHeight = (int) scaledHeight;
        }

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap target = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);

        int left = (source.getWidth() - dstWidth) >> 1;
        int top = (source.getHeight() - dstHeight) >> 1;
        canvas.drawBitmap(source, new Rect(left, top, left + dstWidth, top + dstHeight),
                new Rect(0, 0, dstWidth, dstHeight), paint);
        if (recycle) {
            source.recycle();
        }
        return target;
    }

    /**
     * Calculates options.inSampleSize so the decoded image is near the requested width and height.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Starts from the smaller of the rounded height and width ratios, then grows until the
        // decoded pixel count is at most twice the requested area. E.g. 4000x3000 for 1000x750:
        // both ratios are 4, and 12,000,000 / 16 = 750,000 is not above 1,500,000, so 4 is
        // returned.
        final int width = options.outWidth;
        final int height = options.outHeight;
        int inSampleSize = 1;
        if (width > reqWidth || height > reqHeight) {
            try {
                final int heightRatio = Math.round((float) height / (float) reqHeight);
                final int widthRatio = Math.round((float) width / (float) reqWidth);
                inSampleSize = Math.max(1, heightRatio < widthRatio ? heightRatio : widthRatio);
                while (width * height / (inSampleSize * inSampleSize) > reqWidth * reqHeight * 2) {
                    inSampleSize++;
                }
            } catch (ArithmeticException e) {
                LogUtil.warn(TAG, e);
            }
        }
        return inSampleSize;
    }

    // Default and largest expected size for compressing
    private static final int DEFAULT_MAX_PIXELS_SMALL = 480 * 640;

    public static byte[] compressFile(String srcPath, int quality, long maxPixels) {
        try {
            if (!FileUtils.isReadableFile(srcPath)) {
                return null;
            }
            quality = clampQuality(quality);
            maxPixels = clampPixels(maxPixels);

            // Get size without loading it all to memory
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(srcPath, options);
            File srcFile = new File(srcPath);
            int sampleSize = calculateSampleSize(srcFile.length(), maxPixels, options.outWidth, options.outHeight);
            if (sampleSize > 0) {
                options.inSampleSize = sampleSize;
            }

            // Load for compress
            options.inJustDecodeBounds = false;
            Bitmap srcBitmap = BitmapFactory.decodeFile(srcPath, options);
            if (srcBitmap != null) {
                Bitmap.CompressFormat format;
                // The format follows the text after the last dot; a path without a dot makes the
                // whole path the extension, which then selects WEBP.
                String ext = srcPath.substring(srcPath.lastIndexOf('.') + 1);
                if ("jpeg".equalsIgnoreCase(ext) || "jpg".equalsIgnoreCase(ext)) {
                    format = Bitmap.CompressFormat.JPEG;
                } else if ("png".equalsIgnoreCase(ext)) {
                    format = Bitmap.CompressFormat.PNG;
                } else {
                    // Any other extension is compressed as WEBP
                    format = Bitmap.CompressFormat.WEBP;
                }
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                srcBitmap.compress(format, quality, output);
                srcBitmap.recycle();
                return output.toByteArray();
            }
        } catch (Exception e) {
            LogUtil.warn(TAG, e);
        }
        return null;
    }

    /**
     * 将图片压缩到指定大小
     */
    public static byte[] compressUri(ContentResolver resolver, Uri srcUri, int quality, long maxPixels) {
        quality = clampQuality(quality);
        maxPixels = clampPixels(maxPixels);

        // Two streams are opened because the bounds decode consumes the first; the second feeds
        // the full decode, and try-with-resources closes both.
        try (InputStream initStream = resolver.openInputStream(srcUri);
             InputStream dataStream = resolver.openInputStream(srcUri)) {
            if (initStream == null || dataStream == null) {
                return null;
            }

            // Get size without loading it all to memory
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(initStream, null, options);
            // The first stream's available() count is passed as the length; when it is 0,
            // calculateSampleSize uses width times height instead.
            int sampleSize = calculateSampleSize(initStream.available(), maxPixels, options.outWidth, options.outHeight);
            if (sampleSize > 0) {
                options.inSampleSize = sampleSize;
            }

            options.inJustDecodeBounds = false;
            Bitmap srcBitmap = BitmapFactory.decodeStream(dataStream, null, options);
            if (srcBitmap != null) {
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                // Content from a uri is always written as JPEG, whatever its source format.
                srcBitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
                srcBitmap.recycle();
                return output.toByteArray();
            }
        } catch (IOException e) {
            LogUtil.warn(TAG, e);
        }
        return null;
    }

    /**
     * Returns the ceiling of the square root of length over expectPixels, or -1 when either bound
     * is not positive. E.g. 1,228,800 over 307,200: sqrt(4) = 2. A non-positive length falls back
     * to initWidth * initHeight.
     */
    private static int calculateSampleSize(long length, long expectPixels, int initWidth, int initHeight) {
        if (initWidth > 0 && initHeight > 0) {
            double fileSize = length > 0 ? length : initWidth * initHeight;
            return (int) Math.ceil(Math.sqrt(fileSize / expectPixels));
        }
        return -1;
    }

    /**
     * Caps a positive budget at 480 * 640 = 307,200 pixels; zero or a negative value means that
     * default.
     */
    private static long clampPixels(long maxPixels) {
        if (maxPixels > 0) {
            return Math.min(maxPixels, DEFAULT_MAX_PIXELS_SMALL);
        }
        return DEFAULT_MAX_PIXELS_SMALL;
    }

    /**
     * Quality outside 50 to 100 inclusive is replaced with 95.
     */
    private static int clampQuality(int quality) {
        if (quality < 50 || quality > 100) {
            return 95;
        }
        return quality;
    }

    private static final int EXIF_HEADER = 0x45786966;
    private static final short EXIF_HEADER_TAIL = (short) 0x0000;
    /**
     * Byte-order marks as the TIFF header's first four bytes read big-endian: II selects
     * little-endian reads, MM big-endian.
     */
    private static final int BYTE_ORDER_II = 0x49492A00;
    private static final int BYTE_ORDER_MM = 0x4D4D002A;

    /**
     * Packs length bytes starting at offset into an int, so at most 4 fit. With isMIIorder the
     * bytes are taken last to first, giving little-endian; otherwise big-endian. E.g. bytes 0x12
     * 0x34 give 0x1234 big-endian and 0x3412 little-endian.
     */
    private static int readBytesAsInt(byte[] bytes, int offset, int length, boolean isMIIorder) {
        int mask = 0xFF;
        int value = 0;
        if (isMIIorder) {
            offset += (length - 1);
            for (; length > 0; offset += -1, length--) {
                value = (value << 8) | (mask & bytes[offset]);
            }
        } else {
            for (; length > 0; offset += 1, length--) {
                value = (value << 8) | (mask & bytes[offset]);
            }
        }
        return value;
    }

    /**
     * Get orientation from the Exif data of the JPEG image bytes.
     *
     * @param jpeg the entire JPEG image data bytes
     * @return the supported orientation value is [0, 90, 180, 270]
     */
    @SuppressWarnings("MagicNumber")
    public static int getExifOrientation(byte[] jpeg) {
        if (jpeg == null) {
            return 0;
        }

        int offset = 0;
        int length = 0;

        // Walk the marker segments; stop at the first byte that is not a marker.
        while (offset + 3 < jpeg.length && (jpeg[offset++] & 0xff) == 0xff) {
            int marker = jpeg[offset] & 0xff;

            // JPEG Fill bytes: any marker may be preceded by any number of 0xFF bytes.
            if (marker == 0xff) {
                // offset is not advanced here, so the next loop test consumes this 0xFF as the
                // prefix and reads the following byte as the marker.
                continue;
            }

            offset++;

            // JPEG markers without length fields (SOI and TEM).
            if (marker == 0xd8 || marker == 0x01) {
                continue;
            }

            // EOI or SOS: no Exif data follows.
            if (marker == 0xd9 || marker == 0xda) {
                break;
            }

            // For any other marker, the size of segment and its begin offset.
            length = readBytesAsInt(jpeg, offset, 2, false);
            // Length cannot be 0 or 1 which means no data.
            if (length < 2 || (offset + length) > jpeg.length) {
                // The segment length counts its own two length bytes; a segment reaching past the
                // array end ends the search with 0.
                LogUtil.info(TAG, "Invalid length");
                return 0;
            }

            // Exif APP1 marker with the Exif header.
            if (marker == 0xE1 && length >= 8
                    && readBytesAsInt(jpeg, offset + 2, 4, false) == EXIF_HEADER
                    && readBytesAsInt(jpeg, offset + 6, 2, false) == EXIF_HEADER_TAIL) {
                // Jump to the position of the TIFF.
                offset += 8;
                // offset now points at the TIFF header, and length becomes the number of segment
                // bytes left from there.
                length -= 8;
                break;
            }

            // Skips the whole segment; length is reset so that leaving the loop without finding
            // Exif leaves it 0.
            offset += length;
            length = 0;
        }

        // 0 here means no Exif segment was found; 8 or fewer bytes cannot hold the TIFF header
        // plus an IFD.
        if (length <= 8) {
            LogUtil.info(TAG, "Orientation not found");
            return 0;
        }

        // Byte order: II (little endian) or MM (big endian) for this TIFF formatted data.
        int tag = readBytesAsInt(jpeg, offset, 4, false);
        boolean isMIIorder;
        if (tag == BYTE_ORDER_II) {
            isMIIorder = true;
        } else if (tag == BYTE_ORDER_MM) {
            isMIIorder = false;
        } else {
            LogUtil.info(TAG, "Invalid byte order");
            return 0;
        }

        // Offset of the first IFD from the TIFF header, plus the 2-byte entry count.
        int ifdOffset = readBytesAsInt(jpeg, offset + 4, 4, isMIIorder) + 2;
        // The IFD offset must clear the eight-byte TIFF header, hence at least 10 once 2 is added,
        // and must lie within the segment.
        if (ifdOffset < 10 || ifdOffset > length) {
            LogUtil.info(TAG, "Invalid offset");
            return 0;
        }
        // Initialize pointer to the first IFD entry.
        offset += ifdOffset;
        length -= ifdOffset;

        // IFD: entry count followed by 12-byte entries.
        // +----+----+----+----+----+----+ +----+----+
        // | tag:2   | type:2  | count:4 | | valof:4 |
        // +----+----+----+----+----+----+ +----+----+
        int count = readBytesAsInt(jpeg, offset - 2, 2, isMIIorder);
        // Stops after the declared number of entries or when fewer than 12 bytes remain, so reads
        // stay within the segment.
        while (count-- > 0 && length >= 12) {
            tag = readBytesAsInt(jpeg, offset, 2, isMIIorder);
            if (tag == 0x0112) {
                // The entry whose tag is 0x0112 is read as orientation, from the first two bytes
                // of its value field at offset + 8. E.g. value 6 returns 90; unlisted values give
                // 0.
                int value = readBytesAsInt(jpeg, offset + 8, 2, isMIIorder);
                switch (value) {
                    case 3:
                        return 180;
                    case 6:
                        return 90;
                    case 8:
                        return 270;
                    default:
                        return 0;
                }
            }
            offset += 12;
            length -= 12;
        }
        LogUtil.info(TAG, "Orientation not found");
        return 0;
    }
}
