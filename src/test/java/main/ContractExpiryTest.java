/*
 * Tests the contract renewal prompt on the main screen. renew registers a contract with the given
 * end time, starts the app, waits for the ContractRenewFragment dialog and taps its renew button.
 * If the driver and car records are complete, the app opens the renewal contract page. If a record
 * lacks an image field, a tips dialog appears; once confirmTips confirms it, the driver or car
 * info screen opens for the same ID number.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import cmt.bratavik.com.lite.jsapp.activity.WebAppActivity;
import cmt.bratavik.com.lite.module.verification.CarInfoActivity;
import cmt.bratavik.com.lite.module.verification.DriverInfoActivity;

import com.chinawayltd.wlhy.hailuuo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Accounts;
import server.VerificationEndpoints;
import testsupport.AppDriver;
import testsupport.Session;

@RunWith(RobolectricTestRunner.class)
public class ContractExpiryTest {

    private static DialogFragment shown(Activity main, String tag) {
        DialogFragment f = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(tag);
        // Returns the fragment only while its dialog exists and is showing, so a dismissed or not
        // yet shown dialog counts as absent and waitFor keeps polling.
        return f != null && f.getDialog() != null && f.getDialog().isShowing() ? f : null;
    }

    private static Intent nextStarted(Class<?> cls) {
        // Consumes started intents until one names cls. The intents before it are dropped, and
        // null means none was left.
        for (Intent i; (i = shadowOf(AppDriver.app()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    /**
     * Milliseconds in one day: 86,400,000.
     */
    private static final long DAY = 24L * 3600 * 1000;

    /** Main, started for a user whose contract ends at endTime; its renewal prompt confirmed. */
    private static Activity renew(Accounts.User user, long endTime) {
        VerificationEndpoints.addContract(user, "HT9", 1, endTime);
        Activity main = AppDriver.start();
        AppDriver.waitFor(() -> shown(main, "ContractRenewFragment") != null, 5000);
        shown(main, "ContractRenewFragment").getDialog().findViewById(R.id.renew_button).performClick();
        AppDriver.idle();
        return main;
    }

    private static void confirmTips(Activity main) {
        AlertDialog tips = (AlertDialog) shown(main, "TipsDialogFragment").getDialog();
        tips.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
    }

    @Test
    public void anExpiringContractWithCompleteDataLeadsToTheRenewalContract() {
        Accounts.User user = Session.loggedIn();
        VerificationEndpoints.verifiedDriver(user, "张三", "330102199001011234");
        VerificationEndpoints.verifiedCar("330102199001011234", "浙A12345");
        // Ten days ahead: the contract is expiring but has not yet ended.
        renew(user, System.currentTimeMillis() + 10 * DAY);

        Intent web = nextStarted(WebAppActivity.class);
        assertNotNull(web);
        assertEquals("http://web.example/app/ntocc-driver-app/contract/preview?driverCard=330102199001011234"
                + "&driverName=张三&driverPhone=" + user.phone + "&update=true", web.getStringExtra("url"));
    }

    @Test
    public void anEndedContractWithIncompleteDriverDataAsksToCompleteItFirst() {
        Accounts.User user = Session.loggedIn();
        // Removing this image field from the verified driver record makes the driver data
        // incomplete.
        VerificationEndpoints.verifiedDriver(user, "李四", "330102199202021234").remove("professionalQualificationCertificateImage");
        VerificationEndpoints.verifiedCar("330102199202021234", "浙A23456");
        // Two days in the past: the contract has already ended.
        Activity main = renew(user, System.currentTimeMillis() - 2 * DAY);
        confirmTips(main);

        Intent driverInfo = nextStarted(DriverInfoActivity.class);
        assertNotNull(driverInfo);
        assertEquals("330102199202021234", driverInfo.getStringExtra("extra.data"));
    }

    @Test
    public void anExpiringContractWithIncompleteCarDataAsksToCompleteTheCar() {
        Accounts.User user = Session.loggedIn();
        VerificationEndpoints.verifiedDriver(user, "王五", "330102199303031234");
        // Removing this image field makes the car data incomplete while the driver data stays
        // complete.
        VerificationEndpoints.verifiedCar("330102199303031234", "浙A34567").remove("roadOperatingPermitImage");
        Activity main = renew(user, System.currentTimeMillis() + 10 * DAY);
        confirmTips(main);

        Intent carInfo = nextStarted(CarInfoActivity.class);
        assertNotNull(carInfo);
        assertEquals("330102199303031234", carInfo.getStringExtra("extra.data"));
    }
}
