/*
 * Tests the driver page of VerifyFormActivity, opened with an ID number after the server holds an
 * unfinished draft for the logged-in user. openWizard seeds that draft and waits for the page to
 * fill. pick and pickDate drive the picker fragments, found by tag. text, fm and day are helpers
 * that CredentialCameraTest, DriverEditTest and FaceRecognitionTest also use. The tests cover a
 * complete page that is saved and followed by the truck page, a phone registered to another ID
 * that brings up a failure prompt and saves nothing, and a C1 licence with no issuing authority
 * that is stopped by a toast before any save call.
 */
package verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cmt.bratavik.com.lite.module.verification.VerifyFormActivity;
import cmt.bratavik.com.lite.module.verification.fragment.AuthenFailPromptFragment;
import cmt.bratavik.com.lite.module.verification.fragment.CarInfoFragment;

import com.bratavik.android.view.CustomPicker;
import com.bratavik.android.view.DatePicker;
import com.chinawayltd.wlhy.hailuuo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Map;

import server.Accounts;
import server.VerificationEndpoints;
import testsupport.AppDriver;
import testsupport.Session;

import static server.StandInServer.map;

/** H4/H6: the driver page of the verification wizard (VerifyFormActivity). */
@RunWith(RobolectricTestRunner.class)
public class DriverFormTest {

    static final String ID = "110101199001011234";

    @Before
    public void freshServer() throws Exception {
        VerifyGuideTest.freshStart();
    }

    /** What the three photos left on the server (beforeCreate): the driver's name, card and photos. */
    static Map<String, Object> photographedDriver() {
        // Callers add keys to the returned map, so it has to accept puts.
        return map("driverName", "张三", "driverCard", ID,
                "driverCardImage", "image/x/zhang_front_1.jpg", "driverCardImage2", "image/x/zhang_back_1.jpg",
                "driverLicenseImage", "image/x/zhang_licence_1.jpg");
    }

    /** The wizard as the H5 page's verifyForm link opens it for the driver card. */
    static Activity openWizard(Accounts.User user, Map<String, Object> draft) {
        // Stores the draft as the user's unfinished verification; the page loads from it.
        VerificationEndpoints.unfinished(user, draft, null);
        // The page is keyed by the draft's driverCard, so every draft passed in must contain one.
        Activity form = AppDriver.launch(new Intent(AppDriver.app(), VerifyFormActivity.class)
                .putExtra("extra.data", (String) draft.get("driverCard")));
        // A non-empty name shows that the page has loaded the draft.
        AppDriver.waitFor(() -> text(form, R.id.info_driver_name_content).length() > 0, 5000);
        return form;
    }

    static String text(Activity a, int id) {
        View v = a.findViewById(id);
        // Returns "" for a missing view or one that is not a TextView, so waitFor lambdas can poll
        // before the view exists without throwing.
        return v instanceof TextView ? ((TextView) v).getText().toString() : "";
    }

    /** Opens a text picker by tapping field, turns its wheel to item and confirms. */
    static void pick(Activity a, int field, String tag, String item) {
        a.findViewById(field).performClick();
        // Lets the click's fragment transaction run, so the picker can be found by its tag.
        AppDriver.idle();
        Fragment picker = fm(a).findFragmentByTag(tag);
        assertNotNull("no picker " + tag, picker);
        CustomPicker wheels = picker.getView().findViewById(R.id.text_picker);
        // The wheel position is the item's index in the list the picker was given under
        // "extra.data", so the item text must match an entry exactly.
        java.util.List<String> items = picker.getArguments().getStringArrayList("extra.data");
        wheels.getSecondWheel().setCurrentItem(items.indexOf(item));
        picker.getView().findViewById(R.id.text_confirm).performClick();
        AppDriver.idle();
    }

    /** Opens the date picker by tapping field, turns it to the day and confirms. */
    static void pickDate(Activity a, int field, int year, int month, int day) {
        a.findViewById(field).performClick();
        AppDriver.idle();
        Fragment picker = fm(a).findFragmentByTag("Dp");
        assertNotNull("no date picker", picker);
        Calendar c = Calendar.getInstance();
        // clear() zeroes the time fields, so the instant is local midnight; Calendar months start
        // at 0, so (2015, 1, 1) sets (2015, 0, 1).
        c.clear();
        c.set(year, month - 1, day);
        ((DatePicker) picker.getView().findViewById(R.id.date_picker)).setTime(c.getTimeInMillis() / 1000, 2);
        picker.getView().findViewById(R.id.date_confirm).performClick();
        AppDriver.idle();
    }

    static FragmentManager fm(Activity a) {
        return ((FragmentActivity) a).getSupportFragmentManager();
    }

    /**
     * Local-midnight milliseconds for a 1-based month; its string form is compared with the stored
     * startDate and invalidDate, so both tests and picker must use the same default time zone.
     */
    static long day(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    @Test
    public void aCompletedDriverPageIsSavedAndTheTruckPageFollows() {
        Accounts.User user = Session.loggedIn();
        Activity form = openWizard(user, photographedDriver());
        assertEquals(ID, text(form, R.id.info_id_card_content));
        // "t2" is the tag of the permit-type picker.
        pick(form, R.id.info_permit_car_type_content, "t2", "C2");
        assertEquals("C2", text(form, R.id.info_permit_car_type_content));
        pickDate(form, R.id.info_driving_valid_from_content, 2015, 1, 1);
        pickDate(form, R.id.info_driving_valid_to_content, 2031, 1, 1);
        ((EditText) form.findViewById(R.id.info_cert_authority_content)).setText("北京市公安局交通管理局");
        ((EditText) form.findViewById(R.id.info_phone_num_content)).setText(user.phone);
        form.findViewById(R.id.verify_next).performClick();

        // A successful save is shown by a CarInfoFragment in form_container_car; the wait allows
        // up to 10 s for the server round trip.
        AppDriver.waitFor(() -> fm(form).findFragmentById(R.id.form_container_car) instanceof CarInfoFragment, 10000);
        assertTrue(fm(form).findFragmentById(R.id.form_container_car) instanceof CarInfoFragment);
        assertEquals(View.VISIBLE, form.findViewById(R.id.form_container_car).getVisibility());
        Map<String, Object> saved = VerificationEndpoints.driver(ID);
        assertEquals("张三", saved.get("driverName"));
        assertEquals(user.phone, saved.get("driverPhone"));
        assertEquals("C2", saved.get("quasiDrivingModel"));
        // The way the page opened with, with no change, is saved as identity3.
        assertEquals("identity3", saved.get("realNameCheckType"));
        // pickDate selected local midnight, so the stored value equals day() for the same date.
        assertEquals(String.valueOf(day(2015, 1, 1)), saved.get("startDate"));
        assertEquals(String.valueOf(day(2031, 1, 1)), saved.get("invalidDate"));
        assertEquals("image/x/zhang_licence_1.jpg", saved.get("driverLicenseImage"));
    }

    @Test
    public void aPhoneOfSomeoneElseOffersAnotherWayToVerify() {
        Accounts.User user = Session.loggedIn();
        // Registers the user's phone to a different ID number, so the phone check for this driver
        // fails.
        VerificationEndpoints.phoneOwner(user.phone, "220101198001019999");
        Map<String, Object> draft = photographedDriver();
        // The draft already holds the permit type, authority and dates, so the phone is the only
        // field entered before submitting.
        draft.put("quasiDrivingModel", "C1");
        draft.put("issuingUnit", "交警支队");
        draft.put("startDate", String.valueOf(day(2015, 1, 1)));
        draft.put("invalidDate", String.valueOf(day(2031, 1, 1)));
        Activity form = openWizard(user, draft);
        ((EditText) form.findViewById(R.id.info_phone_num_content)).setText(user.phone);
        form.findViewById(R.id.verify_next).performClick();

        AppDriver.waitFor(() -> fm(form).findFragmentByTag("AuthenFail") != null, 10000);
        AuthenFailPromptFragment prompt = (AuthenFailPromptFragment) fm(form).findFragmentByTag("AuthenFail");
        assertNotNull(prompt);
        assertEquals("手机号与身份信息不一致",
                ((TextView) prompt.getDialog().findViewById(R.id.prompt_title)).getText().toString());
        // The prompt's third button switches the way to the certificate photo and shows its photo
        // row.
        prompt.getDialog().findViewById(R.id.prompt_button3).performClick();
        AppDriver.idle();
        assertEquals(form.getString(R.string.cert_photo), text(form, R.id.info_authentication_way_content));
        assertEquals(View.VISIBLE, form.findViewById(R.id.info_cert_photo_container).getVisibility());
        // After the failed check, no driver record exists for the ID.
        assertEquals(null, VerificationEndpoints.driver(ID));
    }

    @Test
    public void aC1DriverWithoutIssuingAuthorityIsAskedForIt() {
        Accounts.User user = Session.loggedIn();
        Map<String, Object> draft = photographedDriver();
        // C1 with no issuingUnit in the draft is caught on the page itself.
        draft.put("quasiDrivingModel", "C1");
        Activity form = openWizard(user, draft);
        ((EditText) form.findViewById(R.id.info_phone_num_content)).setText(user.phone);
        form.findViewById(R.id.verify_next).performClick();
        // Lets the toast post before it is read.
        AppDriver.idle();
        assertEquals(form.getString(R.string.please_input_issue_unit), AppDriver.toast());
        // The rule holds before any network call: no createOrUpdateCommon request was recorded.
        assertEquals(null, AppDriver.server().lastCall("driver.createOrUpdateCommon"));
    }
}
