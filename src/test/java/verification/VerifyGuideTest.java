/*
 * Tests VerifyGuideActivity, reached from the Me tab after logging in: instant verification opens
 * the photo upload and closes the guide, scanning a referrer QR code stores the referrer and opens
 * the photo upload, and the later option closes the guide. freshStart and openGuide are also used
 * by the other verification tests as their common starting point.
 */
package verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import butterknife.internal.DebouncingOnClickListener;

import cmt.bratavik.com.lite.module.verification.CertVerifyPreviewActivity;
import cmt.bratavik.com.lite.module.verification.VerifyGuideActivity;
import cmt.bratavik.com.lite.util.PreferencesUtil;

import com.chinawayltd.wlhy.hailuuo.R;
import com.google.zxing.activity.CaptureActivity;
import lib.qr.core.encoder.QrCodeEncoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import server.VerificationEndpoints;
import testsupport.AppDriver;
import testsupport.Session;

/** H1: the verification guide, opened from the Me tab of an unverified account. */
@RunWith(RobolectricTestRunner.class)
public class VerifyGuideTest {

    @Before
    public void freshServer() throws Exception {
        freshStart();
    }

    /**
     * A run of its own: no calls recorded, nothing held by the verification endpoints, and
     * clicks accepted (ButterKnife's debouncing flag is re-armed by a message posted to the main
     * looper; a test that ended right after a click leaves it off).
     */
    static void freshStart() throws Exception {
        // Empties the server's call log, so that lastCall and the call scans see only this test.
        AppDriver.server().calls.clear();
        VerificationEndpoints.clear();
        // The flag is a static field, hence the null receiver once it has been made accessible.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    static Activity openGuide() {
        // The session is set before the app starts, so the main screen opens logged in.
        Session.loggedIn();
        Activity main = AppDriver.start();
        main.findViewById(R.id.menu_me).performClick();
        // The verify entry is shown only once the Me tab has loaded, so the test waits for it
        // before clicking.
        AppDriver.waitFor(() -> main.findViewById(R.id.head_to_verify).isShown(), 5000);
        main.findViewById(R.id.head_to_verify).performClick();
        Activity guide = AppDriver.next(main, 3000);
        assertEquals(VerifyGuideActivity.class, guide.getClass());
        return guide;
    }

    @Test
    public void instantVerificationOpensThePhotoUpload() {
        Activity guide = openGuide();
        guide.findViewById(R.id.guide_verify_instance).performClick();
        Activity next = AppDriver.next(guide, 3000);
        assertEquals(CertVerifyPreviewActivity.class, next.getClass());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void scanningAReferrerCodeKeepsTheReferrerAndOpensThePhotoUpload() throws Exception {
        Activity guide = openGuide();
        // The scanner needs the camera permission before it will open.
        shadowOf(AppDriver.app()).grantPermissions("android.permission.CAMERA");
        // The scanner is handed a 200x200 QR image whose URL carries contractReferer=fleet42, the
        // value asserted at the end.
        CaptureActivity.setNextFrame(QrCodeEncoder.createQrCode("http://portal.example/join?contractReferer=fleet42", 200, 200, null));
        guide.findViewById(R.id.guide_qr_verify).performClick();
        Activity scan = AppDriver.next(guide, 3000);
        assertEquals(CaptureActivity.class, scan.getClass());
        assertTrue(scan.isFinishing());
        // The scan result is routed back with the intent the guide started for a result, which is
        // how the guide recognises it.
        shadowOf(guide).receiveResult(shadowOf(guide).getNextStartedActivityForResult().intent,
                shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        Activity next = AppDriver.next(guide, 3000);
        assertEquals(CertVerifyPreviewActivity.class, next.getClass());
        // The referrer parsed from the scanned URL is kept in preferences.
        assertEquals("fleet42", PreferencesUtil.getVegaReferer());
    }

    @Test
    public void laterClosesTheGuide() {
        Activity guide = openGuide();
        // The guide finishes as soon as the click is handled, so no wait is needed.
        guide.findViewById(R.id.guide_temporary_unverify).performClick();
        assertTrue(guide.isFinishing());
    }

}
