/*
 * These tests cover the verified driver's QR card on the Me tab. openQrCard sets up a verified
 * driver and opens the Me tab. It taps the QR icon, finds the card's dialog fragment by tag, and
 * waits until the QR image has been drawn. The tests decode that image and check it carries the
 * driver's ID number. They also check that the album button inserts an image named with the Me_QR
 * prefix, and that share sends an image through a chooser.
 */
package me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.chinawayltd.wlhy.hailuuo.R;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppDriver;

/** F2 and Q2: the driver's QR card, saved to the album or shared. */
@RunWith(RobolectricTestRunner.class)
public class MeQrTest {

    /**
     * TRY_HARDER makes the decoder spend more effort, so the QR code read from the drawn bitmap is
     * still found.
     */
    private static final Map<DecodeHintType, Object> hints = Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE);

    private static Dialog openQrCard() {
        MeTabTest.verifiedDriver();
        Activity main = MeTabTest.meTab(R.id.head_qr);
        main.findViewById(R.id.head_qr).performClick();
        AppDriver.idle();
        DialogFragment card = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentByTag("MeQrFragment");
        assertNotNull(card);
        Dialog dialog = card.getDialog();
        ImageView qr = dialog.findViewById(R.id.qr_code_img);
        // The QR image is drawn after the dialog opens, so the test waits until the view holds a
        // bitmap.
        AppDriver.waitFor(() -> qr.getDrawable() instanceof BitmapDrawable, 5000);
        return dialog;
    }

    @Test
    public void theCardShowsTheDriverAndAQrCodeOfTheDriversCard() throws Exception {
        Dialog dialog = openQrCard();

        assertEquals("张三", ((TextView) dialog.findViewById(R.id.qr_code_name)).getText().toString());
        assertEquals(MeTabTest.lastUser.phone, ((TextView) dialog.findViewById(R.id.qr_code_phone)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.qr_code_img)).getDrawable()).getBitmap();
        // The bitmap's pixels are copied into one array, row by row, for the luminance source the
        // decoder reads.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        Result read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))), hints);
        // The decoded text need only contain the ID number given at verification, not match it
        // exactly.
        assertEquals(true, read.getText().contains("110101199001011234"));
    }

    @Test
    public void albumSavesTheCardToTheGallery() {
        Dialog dialog = openQrCard();

        dialog.findViewById(R.id.me_qr_album).performClick();
        AppDriver.idle();
        assertEquals("已保存到相册", AppDriver.toast());
        // The first insert into the media store is the saved card, and its display name starts
        // with Me_QR.
        ContentValues saved = shadowOf(AppDriver.app().getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(true, saved.getAsString(MediaStore.Images.Media.DISPLAY_NAME).startsWith("Me_QR"));
    }

    @Test
    public void shareHandsTheCardImageToTheShareSheet() {
        Dialog dialog = openQrCard();
        // Earlier started activities are cleared so that started() returns the share chooser.
        shadowOf(AppDriver.app()).clearNextStartedActivities();

        dialog.findViewById(R.id.me_qr_shared).performClick();
        Intent chooser = MeTabTest.started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent, which carries the card as an image stream.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(image);
    }
}
