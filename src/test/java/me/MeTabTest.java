package me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cmt.bratavik.com.lite.jsapp.activity.WebAppActivity;
import cmt.bratavik.com.lite.module.main.MainActivity;
import cmt.bratavik.com.lite.module.verification.CarInfoActivity;
import cmt.bratavik.com.lite.module.verification.CardInfoActivity;
import cmt.bratavik.com.lite.module.verification.DriverInfoActivity;
import cmt.bratavik.com.lite.module.verification.VerifyGuideActivity;
import cmt.bratavik.com.lite.module.verification.entity.DriverInfoEntity;
import cmt.bratavik.com.lite.util.AppCache;

import com.chinawayltd.wlhy.hailuuo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Accounts;
import server.MeEndpoints;
import server.VerificationEndpoints;
import testsupport.AppDriver;
import testsupport.Session;

/** F1, F3–F7 and Q1: the Me tab as it loads from the server, and where its rows lead. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    /** Starts the app for the user and opens the Me tab; waits until the header has loaded. */
    static Activity meTab(int loadedView) {
        Activity main = AppDriver.start();
        // The user is logged in, so start must land on the main screen and not on a login screen.
        assertEquals(MainActivity.class, main.getClass());
        main.findViewById(R.id.menu_me).performClick();
        // The tab loads from the server, so the test polls until the chosen view is visible, which
        // shows the header has loaded.
        AppDriver.waitFor(() -> main.findViewById(loadedView).getVisibility() == View.VISIBLE, 5000);
        return main;
    }

    /**
     * This shared static holds the last driver made by verifiedDriver, for other test classes in
     * this package to read. It changes with each call.
     */
    static Accounts.User lastUser;

    /** A verified driver with a truck and a signed contract. */
    static Accounts.User verifiedDriver() {
        Accounts.User user = lastUser = Session.loggedIn();
        // The ID number given here is the same one the car is registered against next, which ties
        // the truck to this driver.
        VerificationEndpoints.verifiedDriver(user, "张三", "110101199001011234");
        VerificationEndpoints.verifiedCar("110101199001011234", "京A12345");
        VerificationEndpoints.addContract(user, "HT001", 1);
        return user;
    }

    static Intent started() {
        // peek does not consume, so the wait leaves the intent in place for the following get to
        // take.
        AppDriver.waitFor(() -> shadowOf(AppDriver.app()).peekNextStartedActivity() != null, 2000);
        return shadowOf(AppDriver.app()).getNextStartedActivity();
    }

    static int iconOf(Activity main, int row) {
        ImageView icon = main.findViewById(row).findViewById(R.id.me_item_icon);
        // The icon is compared by the resource it was created from, not by its pixels.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    static boolean hinted(Activity main, int row) {
        return main.findViewById(row).findViewById(R.id.me_item_hint).getVisibility() == View.VISIBLE;
    }

    @Test
    public void anAccountWithoutContractShowsItsPhoneAndTheVerifyPrompt() {
        Accounts.User user = Session.loggedIn();
        Activity main = meTab(R.id.head_to_verify);

        assertEquals(user.phone, ((TextView) main.findViewById(R.id.head_name)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.head_qr).getVisibility());
        // Without verification, each of the four record rows shows its hint.
        assertEquals(true, hinted(main, R.id.item_persion_info) && hinted(main, R.id.item_my_truck)
                && hinted(main, R.id.item_card) && hinted(main, R.id.item_transport_contract));
        assertEquals(View.VISIBLE, main.findViewById(R.id.menu_not_verify).getVisibility());
        // F7: the common question and device rows stay hidden.
        assertEquals(View.GONE, main.findViewById(R.id.item_common_question).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.item_device).getVisibility());
    }

    @Test
    public void aVerifiedDriverShowsTheNameAndTheStateOfEachRecord() {
        verifiedDriver();
        Activity main = meTab(R.id.head_qr);

        assertEquals("张三", ((TextView) main.findViewById(R.id.head_name)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.head_to_verify).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.menu_not_verify).getVisibility());
        // checkStatus 1 (not 2) gives the "_1" icons; a contract of status 1 the plain one.
        assertEquals(R.mipmap.ic_icon2_1, iconOf(main, R.id.item_persion_info));
        assertEquals(R.mipmap.ic_icon7_1, iconOf(main, R.id.item_my_truck));
        // The contract row keeps the plain icon.
        assertEquals(R.mipmap.ic_icon13, iconOf(main, R.id.item_transport_contract));
        // No payee on record: the bank card row asks to be completed.
        assertEquals(true, hinted(main, R.id.item_card));
    }

    @Test
    public void aWechatBoundAccountShowsTheNicknameAndCachesIt() {
        Accounts.User user = Session.loggedIn();
        MeEndpoints.bindWechat(user, "老王", null);
        Activity main = meTab(R.id.head_to_verify);

        assertEquals("老王", ((TextView) main.findViewById(R.id.head_name)).getText().toString());
        // The cache is filled after the header is drawn, so the test waits for it separately.
        AppDriver.waitFor(() -> AppCache.getMeInfo() != null, 2000);
        assertEquals("老王", AppCache.getMeInfo().name);
    }

    @Test
    public void theRowsOfAnUnverifiedAccountLeadToTheVerificationGuide() {
        Session.loggedIn();
        Activity main = meTab(R.id.head_to_verify);
        // Clearing earlier starts ensures that started() returns the screen this row opens.
        shadowOf(AppDriver.app()).clearNextStartedActivities();

        main.findViewById(R.id.item_persion_info).performClick();
        assertEquals(VerifyGuideActivity.class.getName(), started().getComponent().getClassName());
        // Idle lets the first tap finish before the second row is tapped, so each tap's start is
        // read on its own.
        AppDriver.idle();
        main.findViewById(R.id.item_card).performClick();
        assertEquals(VerifyGuideActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void personalInfoOfAVerifiedDriverOpensTheDriverRecord() {
        verifiedDriver();
        Activity main = meTab(R.id.head_qr);
        shadowOf(AppDriver.app()).clearNextStartedActivities();

        main.findViewById(R.id.item_persion_info).performClick();
        Intent intent = started();
        assertEquals(DriverInfoActivity.class.getName(), intent.getComponent().getClassName());
        // The extra is a parcelable of the app's own type, so the intent needs a class loader that
        // knows it before it can be read.
        intent.setExtrasClassLoader(DriverInfoEntity.class.getClassLoader());
        assertEquals("110101199001011234", ((DriverInfoEntity) intent.getParcelableExtra("extra.data")).driverCard);
    }

    @Test
    public void myTruckOfAVerifiedDriverOpensTheCarRecord() {
        verifiedDriver();
        Activity main = meTab(R.id.head_qr);
        shadowOf(AppDriver.app()).clearNextStartedActivities();

        main.findViewById(R.id.item_my_truck).performClick();
        Intent intent = started();
        assertEquals(CarInfoActivity.class.getName(), intent.getComponent().getClassName());
        intent.setExtrasClassLoader(CarInfoActivity.class.getClassLoader());
        // The car record is passed with the driver's ID number as its referrer.
        CarInfoActivity.CarInfoExtra extra = intent.getParcelableExtra("extra.data");
        assertEquals("京A12345", extra.info.licenseNumber);
        assertEquals("110101199001011234", extra.referrer);
    }

    @Test
    public void theBankCardOfAVerifiedDriverOpensTheCardRecord() {
        verifiedDriver();
        Activity main = meTab(R.id.head_qr);
        shadowOf(AppDriver.app()).clearNextStartedActivities();

        main.findViewById(R.id.item_card).performClick();
        Intent intent = started();
        assertEquals(CardInfoActivity.class.getName(), intent.getComponent().getClassName());
        intent.setExtrasClassLoader(DriverInfoEntity.class.getClassLoader());
        assertNotNull(intent.getParcelableExtra("extra.data"));
    }

    @Test
    public void theTransportContractRowOpensTheContractPage() {
        Session.loggedIn();
        Activity main = meTab(R.id.head_to_verify);
        shadowOf(AppDriver.app()).clearNextStartedActivities();

        main.findViewById(R.id.item_transport_contract).performClick();
        Intent intent = started();
        assertEquals(WebAppActivity.class.getName(), intent.getComponent().getClassName());
        // The contract page opens even for an unverified account, at a fixed address with
        // gcEnable=1.
        assertEquals("http://portal.example/app/ntocc-driver-app/contract?gcEnable=1", intent.getStringExtra("url"));
        assertEquals("承运合同", intent.getStringExtra(WebAppActivity.ARG_TITLE));
    }

    @Test
    public void shareAppHandsTheDownloadTextToTheShareSheet() {
        Session.loggedIn();
        Activity main = meTab(R.id.head_to_verify);
        shadowOf(AppDriver.app()).clearNextStartedActivities();

        main.findViewById(R.id.item_share_app).performClick();
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(true, share.getStringExtra(Intent.EXTRA_TEXT).contains("driverbaby.html"));
        // The shared app link is plain text, with no image attached.
        assertNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
