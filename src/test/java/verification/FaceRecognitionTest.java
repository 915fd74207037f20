/*
 * Builds VerifyFormActivity through an ActivityController, so the test can force a configuration
 * change and then reach the rebuilt instance. A driver whose certificate photo was rejected is
 * seeded on the server. RPSDK.setResult fixes what the face SDK reports, and @After clears it.
 * promptAfterTurning runs the shared lead-up and returns the failure prompt. Both tests press its
 * third button and differ only in whether the server's face record matches: a match ends on the
 * car page with a faceIdentification save, and a mismatch keeps the prompt, shows a toast and
 * records one failure.
 */
package verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cmt.bratavik.com.lite.module.verification.VerifyFormActivity;
import cmt.bratavik.com.lite.module.verification.fragment.CarInfoFragment;

import com.alibaba.security.rp.RPSDK;
import com.chinawayltd.wlhy.hailuuo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import server.Accounts;
import server.StandInServer;
import server.VerificationEndpoints;
import testsupport.AppDriver;
import testsupport.Session;

import static server.StandInServer.map;
import static verification.DriverFormTest.day;
import static verification.DriverFormTest.fm;
import static verification.DriverFormTest.text;

/**
 * H5: the face check offered when the server rejected the driver's certificate photo. The
 * wizard forgets the stored check type (the page opens on the phone check); once the driver picks
 * the certificate photo again, the retained driver page re-applies the stored verdict when its
 * view is rebuilt (here: the phone is turned) and shows the failure prompt, whose third button
 * starts the face check.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceRecognitionTest {

    /**
     * Shares DriverFormTest's ID, so that the photographed draft and the helpers refer to the same
     * driver.
     */
    static final String ID = DriverFormTest.ID;

    @Before
    public void freshServer() throws Exception {
        VerifyGuideTest.freshStart();
    }

    @After
    public void noFaceResult() {
        // The SDK result is held statically, so it is cleared to keep it out of later tests.
        RPSDK.setResult(null, null);
    }

    /** The driver's record: submitted with a certificate photo that the server's check rejected. */
    static Map<String, Object> rejectedDriver() {
        Map<String, Object> d = DriverFormTest.photographedDriver();
        d.putAll(map("quasiDrivingModel", "C1", "issuingUnit", "交警支队",
                "startDate", String.valueOf(day(2015, 1, 1)), "invalidDate", String.valueOf(day(2031, 1, 1)),
                "realNameCheckType", "profileId", "profileIdImage", "image/x/zhang_profile_1.jpg",
                "profileIdValid", "0", "profileIdValidComment", "证件照模糊"));
        return d;
    }

    /**
     * Opens the wizard from the H5 page's verifyForm link, picks the certificate photo as the way,
     * turns the phone, and returns the prompt the rebuilt driver page shows.
     */
    static DialogFragment promptAfterTurning(ActivityController<VerifyFormActivity> wizard) {
        // setup() runs the activity through create, start and resume; window focus is then given,
        // as a shown activity would have it.
        wizard.setup();
        wizard.windowFocusChanged(true);
        Activity form = wizard.get();
        AppDriver.waitFor(() -> "张三".equals(text(form, R.id.info_driver_name_content)), 5000);
        // The page opens on the phone check and without a prompt, although the record's type is
        // profileId.
        assertEquals(form.getString(R.string.phone_number_verification), text(form, R.id.info_authentication_way_content));
        assertNull(fm(form).findFragmentByTag("AuthenFail"));
        // "t3" is the tag of the verification-way picker.
        DriverFormTest.pick(form, R.id.info_authentication_way_content, "t3", form.getString(R.string.cert_photo));

        // Adds the landscape qualifier; configurationChange() applies it and rebuilds the
        // activity, so wizard.get() then returns a new instance.
        RuntimeEnvironment.setQualifiers("+land");
        wizard.configurationChange();
        Activity turned = wizard.get();
        AppDriver.waitFor(() -> fm(turned).findFragmentByTag("AuthenFail") != null, 5000);
        DialogFragment prompt = (DialogFragment) fm(turned).findFragmentByTag("AuthenFail");
        assertNotNull(prompt);
        assertEquals(turned.getString(R.string.format_profile_fail, "证件照模糊"),
                ((TextView) prompt.getDialog().findViewById(R.id.prompt_title)).getText().toString());
        return prompt;
    }

    /**
     * Only builds the controller and starts no lifecycle step, so promptAfterTurning decides when
     * the activity is set up.
     */
    static ActivityController<VerifyFormActivity> wizard() {
        return Robolectric.buildActivity(VerifyFormActivity.class,
                new Intent(AppDriver.app(), VerifyFormActivity.class).putExtra("extra.data", ID));
    }

    @Test
    public void aPassedFaceCheckResubmitsTheDriverWithIt() {
        Accounts.User user = Session.loggedIn();
        VerificationEndpoints.addDriver(user, rejectedDriver());
        // Makes the server's face query succeed for this ID; the second test leaves it as is, and
        // the SDK's own pass is then not enough.
        VerificationEndpoints.face(ID).matches = true;
        // The SDK reports a passed audit in both tests; only the server-side match differs.
        RPSDK.setResult(RPSDK.AUDIT.AUDIT_PASS, "1");
        ActivityController<VerifyFormActivity> wizard = wizard();
        Dialog prompt = promptAfterTurning(wizard).getDialog();
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.prompt_button3_text).getVisibility());
        prompt.findViewById(R.id.prompt_button3).performClick();

        // After the turn, get() returns the rebuilt activity, which is where the car page appears.
        Activity form = wizard.get();
        AppDriver.waitFor(() -> fm(form).findFragmentById(R.id.form_container_car) instanceof CarInfoFragment, 10000);
        assertTrue(fm(form).findFragmentById(R.id.form_container_car) instanceof CarInfoFragment);
        // The face token is requested with the name and ID number from the driver record.
        StandInServer.Call token = AppDriver.server().lastCall("FaceRecognitionService.authTokenForApp");
        assertEquals("张三", token.param("name"));
        assertEquals(ID, token.param("identificationNumber"));
        assertEquals(form.getString(R.string.face_recognition), text(form, R.id.info_authentication_way_content));
        StandInServer.Call saved = AppDriver.server().lastCall("driver.createOrUpdateCommon");
        assertEquals("faceIdentification", saved.param("realNameCheckType"));
        // This save of the resubmitted driver carries update "0".
        assertEquals("0", saved.param("update"));
        assertEquals("faceIdentification", VerificationEndpoints.driver(ID).get("realNameCheckType"));
    }

    @Test
    public void aFaceThatDoesNotMatchKeepsThePromptAndSubmitsNothing() {
        Accounts.User user = Session.loggedIn();
        VerificationEndpoints.addDriver(user, rejectedDriver());
        RPSDK.setResult(RPSDK.AUDIT.AUDIT_PASS, "1");
        ActivityController<VerifyFormActivity> wizard = wizard();
        DialogFragment prompt = promptAfterTurning(wizard);
        prompt.getDialog().findViewById(R.id.prompt_button3).performClick();

        Activity form = wizard.get();
        // Waits for both the result query and the toast, because the toast only follows the
        // query's answer.
        AppDriver.waitFor(() -> AppDriver.server().lastCall("FaceRecognitionService.queryResultForApp") != null
                && form.getString(R.string.face_recognition_unpass).equals(AppDriver.toast()), 10000);
        assertEquals(form.getString(R.string.face_recognition_unpass), AppDriver.toast());
        assertTrue(prompt.getDialog().isShowing());
        assertEquals(form.getString(R.string.cert_photo), text(form, R.id.info_authentication_way_content));
        assertNull(AppDriver.server().lastCall("driver.createOrUpdateCommon"));
        // The server counts exactly one failed match for this ID.
        assertEquals(1, VerificationEndpoints.face(ID).failures);
    }
}
