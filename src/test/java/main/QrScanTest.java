/*
 * These tests scan QR codes from the home screen and check where each kind of code leads. scan()
 * grants the camera permission and taps the scan button. It checks that the scanner was requested
 * with code 160 and primes the scanner with an encoded image of the text. It then launches the
 * scanner and passes its result back to the main screen. Finally it looks for a web screen among
 * the started activities. An order link and a device link each map to a web page address, and any
 * other text shows the wrong-code toast.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.chinawayltd.wlhy.hailuuo.R;
import com.google.zxing.activity.CaptureActivity;
import lib.qr.core.encoder.QrCodeEncoder;

import cmt.bratavik.com.lite.jsapp.activity.WebAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import testsupport.AppDriver;
import testsupport.Session;

@RunWith(RobolectricTestRunner.class)
public class QrScanTest {

    /**
     * Taps the home scan button with the camera allowed, points the scanner at the code, and hands
     * the scanner's result back to the main screen as Android does; returns the screen the app
     * opens, or null.
     */
    private static Intent scan(Activity main, String text) throws Exception {
        shadowOf(AppDriver.app()).grantPermissions("android.permission.CAMERA");
        main.findViewById(R.id.menu_qr).performClick();
        AppDriver.idle();
        // The scanner is started for a result, so it is read from the main screen's result
        // requests rather than from the plain started list.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), request.intent.getComponent().getClassName());
        // The result is delivered below against this same request intent, so the main screen gets
        // it under code 160.
        assertEquals(160, request.requestCode);

        // The encoded 200 by 200 image stands in for the next camera frame, so the scanner decodes
        // this text without a camera.
        CaptureActivity.setNextFrame(QrCodeEncoder.createQrCode(text, 200, 200, null));
        Activity scanner = AppDriver.launch(request.intent);
        // The test runner does not return results between activities by itself, so the scanner's
        // result code and intent are handed over by hand.
        shadowOf(main).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        AppDriver.idle();
        // The started list is drained up to the first web screen; null means the code opened no
        // page.
        for (Intent i; (i = shadowOf(AppDriver.app()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && WebAppActivity.class.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    @Test
    public void anOrderCodeOpensTheOrderToTakeIt() throws Exception {
        Session.loggedIn();
        Activity main = AppDriver.start();

        Intent web = scan(main, "https://m.example/pages/order/detail?routeId=R%2042&from=share");

        assertNotNull(web);
        // The routeId value R%2042 is decoded to "R 42" and then encoded again as R+42. The
        // from=share parameter does not carry over.
        assertEquals("http://web.example/app/ntocc-driver-app/orderDetail?routeId=R+42", web.getStringExtra("url"));
        assertEquals("接单", web.getStringExtra("title"));
    }

    @Test
    public void aDeviceCodeOpensTheDevicePage() throws Exception {
        Session.loggedIn();
        Activity main = AppDriver.start();

        Intent web = scan(main, "http://qrc.example/n?GPS0099");

        assertNotNull(web);
        // The text after "?" in the scanned link becomes gpsNo, and from=qrcode is added.
        assertEquals("http://web.example/app/ntocc-driver-app/device?gpsNo=GPS0099&from=qrcode", web.getStringExtra("url"));
    }

    @Test
    public void anyOtherCodeIsAWrongCode() throws Exception {
        Session.loggedIn();
        Activity main = AppDriver.start();

        assertNull(scan(main, "hello"));
        // With no page opened, the only result is the wrong-code toast.
        assertEquals(main.getString(R.string.error_wrong_qr_code), AppDriver.toast());
    }
}
