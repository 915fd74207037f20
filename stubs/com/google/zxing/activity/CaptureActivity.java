/* Stand-in for the QR scan screen of the zxing Android sample (not served by the registry; zxing
   core is): there is no camera. The screen scans the image a run gives it, with zxing core's
   QRCodeReader on the bitmap's pixels: the file named by the EXTRA_IMAGE_PATH extra, else the frame
   set with CaptureActivity.setNextFrame(bitmap). On a code it finishes with result 161 and the text
   under "qr_scan_result"; with no image or no code it stays open, as a camera that sees no code
   (back then cancels). Decoding a file needs Robolectric's native graphics. */
package com.google.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

public class CaptureActivity extends Activity {
    public static final int RESULT_CODE_QR_SCAN = 0xA1;
    public static final String INTENT_EXTRA_KEY_QR_SCAN = "qr_scan_result";
    /** Test-facing: path of an image file for the screen to scan. */
    public static final String EXTRA_IMAGE_PATH = "image_path";

    private static Bitmap nextFrame;

    /** Test-facing: the image the next scan screen to resume sees. */
    public static synchronized void setNextFrame(Bitmap frame) {
        nextFrame = frame;
    }

    private static synchronized Bitmap takeNextFrame() {
        Bitmap frame = nextFrame;
        nextFrame = null;
        return frame;
    }

    @Override
    protected void onResume() {
        super.onResume();
        String path = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
        Bitmap frame = path != null ? BitmapFactory.decodeFile(path) : takeNextFrame();
        if (frame != null) {
            scan(frame);
        }
    }

    /** Scans one frame; on a QR code, returns its text to the caller and finishes. */
    public boolean scan(Bitmap frame) {
        String text = decode(frame);
        if (text == null) {
            return false;
        }
        Intent data = new Intent();
        data.putExtra(INTENT_EXTRA_KEY_QR_SCAN, text);
        setResult(RESULT_CODE_QR_SCAN, data);
        finish();
        return true;
    }

    private static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            return new QRCodeReader().decode(binary, hints).getText();
        } catch (ReaderException | IllegalArgumentException e) {
            return null;
        }
    }
}
