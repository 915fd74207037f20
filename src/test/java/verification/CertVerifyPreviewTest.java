/*
 * Drives the credential photo screen reached from the verify guide. Each of the three slots is
 * filled by tapping it, choosing the album on the sample prompt and answering the album pick with
 * a file whose name is what the server reads the credential under. withThreePhotos seeds readings
 * for the ID card's front and back and the driving licence, with the licence's suitability score
 * as its parameter. The tests tap next and check where it leads: the driver form at 100, a confirm
 * dialog at 60, a refusal toast at 0, and the answers to two contract status codes set on the
 * server. waitForDialog, album and answerAlbum are also used by the other form tests.
 */
package verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cmt.bratavik.com.lite.jsapp.activity.WebAppActivity;
import cmt.bratavik.com.lite.module.verification.CertVerifyPreviewActivity;
import cmt.bratavik.com.lite.module.verification.CertVerifyPromptActivity;
import cmt.bratavik.com.lite.module.verification.VerifyFormActivity;

import com.chinawayltd.wlhy.hailuuo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import server.StandInServer;
import server.VerificationEndpoints;
import testsupport.AppDriver;

import static server.StandInServer.map;

/** H2/H3: the three credential photos, the server's reading of them and the contract check. */
@RunWith(RobolectricTestRunner.class)
public class CertVerifyPreviewTest {

    /**
     * The identity number that the seeded front and licence readings carry and that the contract
     * check must receive.
     */
    static final String ID = "110101199001011234";

    @Before
    public void freshServer() throws Exception {
        // Each test starts with VerifyGuideTest.freshStart, the setup shared by the verification
        // tests.
        VerifyGuideTest.freshStart();
    }

    /** The guide's "verify now", then the three photos from the album. */
    static Activity withThreePhotos(float licenceSuitability) throws Exception {
        Activity guide = VerifyGuideTest.openGuide();
        guide.findViewById(R.id.guide_verify_instance).performClick();
        // The guide's verify-now button starts the preview screen, which next launches.
        Activity preview = AppDriver.next(guide, 3000);
        assertEquals(CertVerifyPreviewActivity.class, preview.getClass());
        // Each reading is keyed by the album file name; the front and the licence carry the same
        // name and ID.
        VerificationEndpoints.seedImage("zhang_front", map("name", "张三", "idNumber", ID));
        VerificationEndpoints.seedImage("zhang_back", map("issuingAuthority", "公安局"));
        // licenceSuitability is the score each test varies: 100 leads to the driver form, 60 to a
        // confirm dialog and 0 to a refusal.
        VerificationEndpoints.seedImage("zhang_licence", map("name", "张三", "idNumber", ID,
                "quasiDrivingModel", "A2", "issuingUnit", "交警支队",
                "startDate", 1420070400000L, "invalidDate", 1893456000000L,
                "driverLicenseSuitability", licenceSuitability));
        pickThroughPrompt(preview, R.id.verify_to_id_card_1, album("zhang_front"));
        pickThroughPrompt(preview, R.id.verify_to_id_card_2, album("zhang_back"));
        // With two of the three photos in, next is still disabled.
        assertFalse(preview.findViewById(R.id.verify_next).isEnabled());
        pickThroughPrompt(preview, R.id.verify_to_driver_card, album("zhang_licence"));
        return preview;
    }

    @Test
    public void threeReadablePhotosOpenTheDriverForm() throws Exception {
        Activity preview = withThreePhotos(100f);
        assertTrue(preview.findViewById(R.id.verify_next).isEnabled());
        preview.findViewById(R.id.verify_next).performClick();
        Activity form = AppDriver.next(preview, 15000);
        assertEquals(VerifyFormActivity.class, form.getClass());
        // lastCall gives the last recorded request of that name; each image parameter holds its
        // upload's file name, so contains checks that each slot sent its own picture.
        StandInServer.Call before = AppDriver.server().lastCall("driver.beforeCreate");
        assertTrue(before.param("driverCardImage").contains("zhang_front"));
        assertTrue(before.param("driverCardImage2").contains("zhang_back"));
        assertTrue(before.param("driverLicenseImage").contains("zhang_licence"));
        // The contract check must be sent the ID read from the card's front.
        assertEquals(ID, AppDriver.server().lastCall("ntocc-contract.contract.query,").param("driverCard"));
        // The form fills its fields after its own load, so the ID field is polled until it has
        // text.
        AppDriver.waitFor(() -> form.findViewById(R.id.info_id_card_content) != null
                && ((TextView) form.findViewById(R.id.info_id_card_content)).length() > 0, 5000);
        assertEquals(ID, ((TextView) form.findViewById(R.id.info_id_card_content)).getText().toString());
        assertEquals("张三", ((TextView) form.findViewById(R.id.info_driver_name_content)).getText().toString());
        assertEquals("A2", ((TextView) form.findViewById(R.id.info_permit_car_type_content)).getText().toString());
    }

    @Test
    public void aLicenceThatMatchesOnlyInPartAsksBeforeSubmitting() throws Exception {
        Activity preview = withThreePhotos(60f);
        preview.findViewById(R.id.verify_next).performClick();
        // The partial match shows the dialog tagged SLS, and its positive button goes on to the
        // driver form anyway.
        DialogFragment dialog = waitForDialog(preview, "SLS");
        assertEquals(preview.getString(R.string.warning_driving_card_low_match),
                ((TextView) dialog.getDialog().findViewById(R.id.content_message)).getText().toString());
        dialog.getDialog().findViewById(R.id.btn_positive).performClick();
        assertEquals(VerifyFormActivity.class, AppDriver.next(preview, 10000).getClass());
    }

    @Test
    public void aLicenceOfSomeoneElseIsRefused() throws Exception {
        Activity preview = withThreePhotos(0f);
        preview.findViewById(R.id.verify_next).performClick();
        // A score of 0 shows the not-matched toast instead of any dialog.
        AppDriver.waitForToast(preview.getString(R.string.warning_driving_card_not_matched), 10000);
        assertEquals(preview.getString(R.string.warning_driving_card_not_matched), AppDriver.toast());
        // No contract query was recorded, so a refused licence stops before the contract check.
        assertNull(AppDriver.server().lastCall("ntocc-contract.contract.query,"));
    }

    @Test
    public void aDriverWhoFailedTooOftenIsToldToWait() throws Exception {
        // Status 920004 is set for ID with that message before the photos; the toast shows the
        // app's own retry-later text, not the server's message.
        VerificationEndpoints.contractStatus(ID, 920004, "too many attempts");
        Activity preview = withThreePhotos(100f);
        preview.findViewById(R.id.verify_next).performClick();
        AppDriver.waitForToast(preview.getString(R.string.warning_identification_fail_retry_after_15_mins), 10000);
        assertEquals(preview.getString(R.string.warning_identification_fail_retry_after_15_mins), AppDriver.toast());
    }

    @Test
    public void aCardRegisteredToAnotherPhoneOffersThePhoneCheck() throws Exception {
        // With 920001, the server's message is shown as it is, in a dialog tagged with the code.
        VerificationEndpoints.contractStatus(ID, 920001, "this ID is registered with another phone");
        Activity preview = withThreePhotos(100f);
        preview.findViewById(R.id.verify_next).performClick();
        DialogFragment dialog = waitForDialog(preview, "920001");
        assertEquals("this ID is registered with another phone",
                ((TextView) dialog.getDialog().findViewById(R.id.content_message)).getText().toString());
        dialog.getDialog().findViewById(R.id.btn_positive).performClick();
        // The positive button opens the phone check page with the driver card in its url; that
        // page is only recorded as started on the application.
        Intent web = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(WebAppActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://portal.example/app/ntocc-driver-app/identity/phone?driverCard=" + ID,
                web.getStringExtra("url"));
    }

    static DialogFragment waitForDialog(Activity host, String tag) {
        // The host must be a FragmentActivity. A missing dialog fails with its tag in the message
        // after up to 30 s.
        FragmentManager fm = ((FragmentActivity) host).getSupportFragmentManager();
        AppDriver.waitFor(() -> fm.findFragmentByTag(tag) != null, 10000);
        DialogFragment dialog = (DialogFragment) fm.findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, dialog);
        return dialog;
    }

    /** A picture in the album; its file name is what the server reads the credential under. */
    static Uri album(String name) throws Exception {
        // Pictures go in an album folder in the app's cache, created if it is missing.
        File dir = new File(AppDriver.app().getCacheDir(), "album");
        dir.mkdirs();
        File file = new File(dir, name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bytes are only a text label; a second call with the same name overwrites the
            // file.
            out.write(("picture " + name).getBytes("UTF-8"));
        }
        // A file uri, as an album pick returns in its data.
        return Uri.fromFile(file);
    }

    /**
     * Taps the photo slot, answers the sample prompt with "album" and the album chooser with the
     * picture.
     */
    static void pickThroughPrompt(Activity host, int slotId, Uri picture) {
        host.findViewById(slotId).performClick();
        // The slot starts the sample prompt, which next launches and which must be
        // CertVerifyPromptActivity.
        Activity prompt = AppDriver.next(host, 3000);
        assertEquals(CertVerifyPromptActivity.class, prompt.getClass());
        prompt.findViewById(R.id.to_album).performClick();
        ShadowActivity shadowHost = shadowOf(host);
        // Activities launched on their own get no results from each other, so the host is handed
        // the prompt's result by hand, against the prompt's own intent; the host then opens the
        // album chooser.
        shadowHost.receiveResult(prompt.getIntent(), shadowOf(prompt).getResultCode(), shadowOf(prompt).getResultIntent());
        AppDriver.idle();
        answerAlbum(host, picture);
    }

    /** Answers the album chooser the host opened with the picture. */
    static void answerAlbum(Activity host, Uri picture) {
        // The host's album request is taken from its queue of activities started for a result, and
        // it must be an ACTION_PICK.
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull("no album chooser opened", pick);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The request is answered with RESULT_OK and the picture as data, then idled so the host
        // handles the answer on the main looper.
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        AppDriver.idle();
    }
}
