/*
 * Drives the driver verification wizard through its driver, car and card pages under Robolectric.
 * It checks that each way of finishing the card page saves the payee and then opens the contract
 * preview. Each test starts from a fresh server with one bank registered by card prefix, logs in,
 * and calls toCardPage to get past the first two pages. It then fills in or toggles the card page
 * and taps its sign button. The helpers page, activityOf and assertContractPageOpened are static
 * and package-visible, and page must run only after the action that brings its fragment in.
 */
package verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import cmt.bratavik.com.lite.jsapp.activity.WebAppActivity;
import cmt.bratavik.com.lite.module.verification.fragment.CarInfoFragment;
import cmt.bratavik.com.lite.module.verification.fragment.CardInfoFragment;

import com.chinawayltd.wlhy.hailuuo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import server.Accounts;
import server.VerificationEndpoints;
import server.WaybillEndpoints;
import testsupport.AppDriver;
import testsupport.Session;

import static server.StandInServer.map;
import static verification.DriverFormTest.day;
import static verification.DriverFormTest.fm;

/** H10: the three pages of the verification wizard, ending at the contract page. */
@RunWith(RobolectricTestRunner.class)
public class WizardTest {

    /**
     * Taken from DriverFormTest, so the identity number the driver form carries is also the key
     * for reading the saved driver record back through VerificationEndpoints.driver.
     */
    static final String ID = DriverFormTest.ID;

    @Before
    public void freshServer() throws Exception {
        VerifyGuideTest.freshStart();
        // Registers a bank for the card prefix 622202. The number typed in the first test,
        // 6222021234567890123, starts with it, so the card page can show this bank's name.
        VerificationEndpoints.addBank("中国工商银行", "622202", true, null);
    }

    static View page(Activity form, int container, Class<? extends Fragment> type) {
        // Fragment transactions commit later, so this polls for up to ten seconds until the
        // container holds a fragment of the wanted type with its view created. If the wait ends
        // without one, the assert below fails and names the missing page's class.
        AppDriver.waitFor(() -> type.isInstance(fm(form).findFragmentById(container))
                && fm(form).findFragmentById(container).getView() != null, 10000);
        Fragment page = fm(form).findFragmentById(container);
        assertTrue("no page " + type.getSimpleName(), type.isInstance(page));
        return page.getView();
    }

    /** Driver page completed from what the photos said, truck page from the truck entered before. */
    static View toCardPage(Accounts.User user) {
        Map<String, Object> driver = DriverFormTest.photographedDriver();
        // Completes the photographed driver with a licence class, an issuing unit and a validity
        // span from 2015 to 2031. Each date is given as the string form of DriverFormTest.day's
        // value.
        driver.put("quasiDrivingModel", "C1");
        driver.put("issuingUnit", "交警支队");
        driver.put("startDate", String.valueOf(day(2015, 1, 1)));
        driver.put("invalidDate", String.valueOf(day(2031, 1, 1)));
        // Creates a verified car for the plate, stores a one-byte object under its licence image
        // key and seeds an image result that names the plate, so the car page has a truck to show.
        Map<String, Object> car = VerificationEndpoints.verifiedCar("nobody", "京A12345");
        WaybillEndpoints.putObject((String) car.get("drivingLicenseImage"), new byte[]{1});
        VerificationEndpoints.seedImage("京A12345_vl", map("licenseNumber", "京A12345"));
        // Registers this driver and car as the user's unfinished verification before the wizard is
        // opened with the same driver map.
        VerificationEndpoints.unfinished(user, driver, car);
        Activity form = DriverFormTest.openWizard(user, driver);
        ((EditText) form.findViewById(R.id.info_phone_num_content)).setText(user.phone);
        // Submits the driver page after the user's phone has been typed into it.
        form.findViewById(R.id.verify_next).performClick();

        View carPage = page(form, R.id.form_container_car, CarInfoFragment.class);
        // The plate field on the car page is filled in later, so the test waits until it shows the
        // seeded plate before tapping next.
        AppDriver.waitFor(() -> "京A12345".equals(((TextView) carPage.findViewById(R.id.info_car_no_content)).getText().toString()), 5000);
        carPage.findViewById(R.id.verify_next).performClick();
        View cardPage = page(form, R.id.form_container_card, CardInfoFragment.class);
        // Reaching the card page also requires its container to be visible and the server's driver
        // record to carry the plate entered on the car page.
        assertEquals(View.VISIBLE, form.findViewById(R.id.form_container_card).getVisibility());
        assertEquals("京A12345", VerificationEndpoints.driver(ID).get("licenseNumber"));
        return cardPage;
    }

    static Activity activityOf(View view) {
        return (Activity) view.getContext();
    }

    static void assertContractPageOpened(Accounts.User user) {
        // Peeking leaves the intent queued, so getNextStartedActivity can take it next. The
        // started activity must be the web page on the contract preview path, with the identity
        // number, the driver's name and the user's phone as query parameters.
        AppDriver.waitFor(() -> shadowOf(AppDriver.app()).peekNextStartedActivity() != null, 10000);
        Intent web = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(WebAppActivity.class.getName(), web.getComponent().getClassName());
        Uri url = Uri.parse(web.getStringExtra("url"));
        assertEquals("/app/ntocc-driver-app/contract/preview", url.getPath());
        assertEquals(ID, url.getQueryParameter("driverCard"));
        assertEquals("张三", url.getQueryParameter("driverName"));
        assertEquals(user.phone, url.getQueryParameter("driverPhone"));
    }

    @Test
    public void theWizardEndsOnTheContractPageAfterThePayeeIsSaved() {
        Accounts.User user = Session.loggedIn();
        View card = toCardPage(user);
        ((EditText) card.findViewById(R.id.info_bank_name)).setText("张三");
        // The identity number on the card page is filled in from the driver page, not typed here.
        assertEquals(ID, ((TextView) card.findViewById(R.id.info_id_card_no)).getText().toString());
        EditText cardNo = card.findViewById(R.id.info_bank_card_no);
        // Focus moves onto the card number field and then off it to the phone field. Only after
        // that is the bank name for the seeded prefix awaited.
        cardNo.requestFocus();
        cardNo.setText("6222021234567890123");
        card.findViewById(R.id.info_phone_num).requestFocus();
        AppDriver.waitFor(() -> "中国工商银行".equals(((TextView) card.findViewById(R.id.info_bank)).getText().toString()), 10000);
        card.findViewById(R.id.next_to_sign).performClick();
        // The save finishes later, so the test polls the record's payee card number before
        // checking the payee name and the contract page.
        AppDriver.waitFor(() -> "6222021234567890123".equals(VerificationEndpoints.driver(ID).get("payeeBankCardNumber")), 10000);

        assertEquals("张三", VerificationEndpoints.driver(ID).get("payeeName"));
        assertContractPageOpened(user);
    }

    @Test
    public void theAgreedPayeeAccountCanBeKept() {
        Accounts.User user = Session.loggedIn();
        View card = toCardPage(user);
        ((ToggleButton) card.findViewById(R.id.info_toggle)).setChecked(true);
        // With the toggle checked to keep the agreed account, the card number field must be
        // disabled.
        assertTrue(!card.findViewById(R.id.info_bank_card_no).isEnabled());
        card.findViewById(R.id.next_to_sign).performClick();
        // Polls until payeeAccountType equals the boxed Integer 1. The record map holds boxed
        // values, so a Long or String 1 would not match.
        AppDriver.waitFor(() -> Integer.valueOf(1).equals(VerificationEndpoints.driver(ID).get("payeeAccountType")), 10000);

        // The last createOrUpdateCommon request must carry savePayee as the text false.
        assertEquals("false", AppDriver.server().lastCall("driver.createOrUpdateCommon").param("savePayee"));
        assertContractPageOpened(user);
    }
}
