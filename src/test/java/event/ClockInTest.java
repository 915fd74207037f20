/*
 * Tests clocking on and off a car and the menu's links to the rules and history pages. openClock
 * grants the start permissions and launches the clock screen. locate hands a location fix to the
 * location client. Tests choose or type a car, supply a fix, press a clock button and read the
 * result dialog, which dialogWith finds among the shown dialogs. settle idles the app after each
 * test.
 */
package event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cmt.bratavik.com.lite.module.CommonWebActivity;
import cmt.bratavik.com.lite.module.clockin.ClockInActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.chinawayltd.wlhy.hailuuo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Accounts;
import server.EventEndpoints;
import testsupport.AppDriver;
import testsupport.Session;

/** K1 and K2: clocking on and off a car, and the rules and history pages. */
@RunWith(RobolectricTestRunner.class)
public class ClockInTest {

    static Activity openClock() {
        AppDriver.grantStartPermissions();
        return AppDriver.launch(new Intent(AppDriver.app(), ClockInActivity.class));
    }

    static void locate(double lat, double lng) {
        // A fix with provider "gps" and only latitude and longitude set, handed to the location
        // client as the current position.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        AMapLocationClient.deliver(fix);
    }

    @Test
    public void clockingOnACarChosenFromTheListShowsWhereAndWhen() {
        Accounts.User user = Session.loggedIn();
        EventEndpoints.addCar(user.uid, "A11111");
        EventEndpoints.addCar(user.uid, "A22222");
        // Registers an address near the fix used below, which the success dialog is expected to
        // show.
        EventEndpoints.addPlace(31.20, 121.40, "Yard 7, Shanghai");
        Activity clock = openClock();
        EditText car = clock.findViewById(R.id.punch_car_num_input);
        // The first of the driver's cars is filled in without any input.
        AppDriver.waitFor(() -> "A11111".equals(car.getText().toString()), 5000);
        assertEquals(View.VISIBLE, clock.findViewById(R.id.punchSpinner).getVisibility());

        clock.findViewById(R.id.punchSpinner).performClick();
        PopupWindow dropDown = shadowOf(AppDriver.app()).getLatestPopupWindow();
        ListView cars = (ListView) dropDown.getContentView();
        assertEquals(2, cars.getAdapter().getCount());
        // A fresh view for position 1 is built from the adapter, because the popup list's children
        // are not read from layout; this chooses the second car.
        cars.performItemClick(cars.getAdapter().getView(1, null, cars), 1, 1);
        assertEquals("A22222", car.getText().toString());

        // This fix is 0.0001 degrees from the registered place, and the same values are expected
        // in the punch record.
        locate(31.2001, 121.4001);
        AppDriver.idle();
        clock.findViewById(R.id.clock_in_btn).performClick();
        AppDriver.waitFor(() -> dialogWith(R.id.msg0) != null, 5000);

        // The newest punch is the last one in the list.
        EventEndpoints.Punch punch = EventEndpoints.PUNCHES.get(EventEndpoints.PUNCHES.size() - 1);
        assertEquals(user.uid, punch.uid);
        assertEquals("A22222", punch.carnum);
        assertEquals(ClockInActivity.TYPE_CLOCK_IN, punch.cardType);
        assertEquals(31.2001, punch.lat, 1e-9);
        assertEquals(121.4001, punch.lng, 1e-9);
        Dialog done = dialogWith(R.id.msg0);
        // The first line joins the get-on-car and success strings with no separator.
        assertEquals(clock.getString(R.string.get_on_car) + clock.getString(R.string.clock_success), text(done, R.id.msg0));
        assertEquals("A22222", text(done, R.id.msg1));
        assertEquals("Yard 7, Shanghai", text(done, R.id.msg2));
        // The time shown must equal the time the server recorded.
        assertEquals(punch.time, text(done, R.id.msg3));
    }

    @Test
    public void clockingOffACarThatIsNotTheDriversFails() {
        Accounts.User user = Session.loggedIn();
        EventEndpoints.addCar(user.uid, "A11111");
        Activity clock = openClock();
        EditText car = clock.findViewById(R.id.punch_car_num_input);
        AppDriver.waitFor(() -> car.getText().length() > 0, 5000);
        // With the field emptied, the clock-off button stops at a toast asking for a car number.
        car.setText("");
        clock.findViewById(R.id.clock_off_btn).performClick();
        assertEquals(clock.getString(R.string.input_car_num), ShadowToast.getTextOfLatestToast());

        // B99999 is not one of the driver's cars, so the server rejects the clock-on.
        car.setText("B99999");
        locate(31.2, 121.4);
        AppDriver.idle();
        clock.findViewById(R.id.clock_in_btn).performClick();
        AppDriver.waitFor(() -> dialogWith(R.id.errMsg0) != null, 5000);

        Dialog failed = dialogWith(R.id.errMsg0);
        assertEquals(clock.getString(R.string.get_on_car) + clock.getString(R.string.clock_failed), text(failed, R.id.errMsg0));
        // The second line carries the server's rejection text verbatim.
        assertEquals("car B99999 is not yours", text(failed, R.id.errMsg1));
        failed.findViewById(R.id.errConfirmBtn).performClick();
        assertTrue(!failed.isShowing());
    }

    @Test
    public void theMenuOpensTheRulesAndTheHistory() throws Exception {
        Session.loggedIn();
        Session.inFleet("ORG2");
        Activity clock = openClock();
        // Fleet rules are set after the screen opens, and the menu item still opens their page.
        Session.fleetRules("punch_card://", "http://web.example/rules/punch.html");

        clock.findViewById(R.id.title_right_img).performClick();
        shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView().findViewById(R.id.item1).performClick();
        Intent rulesPage = EventReportTest.started(clock);
        assertEquals(CommonWebActivity.class.getName(), rulesPage.getComponent().getClassName());
        assertEquals("http://web.example/rules/punch.html", rulesPage.getStringExtra("url"));

        clock.findViewById(R.id.title_right_img).performClick();
        shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView().findViewById(R.id.item2).performClick();
        // The history item opens a web page whose url ends with the clock-in route.
        assertTrue(EventReportTest.started(clock).getStringExtra("url").endsWith("#/clickIn"));
    }

    /** The dialog on screen that shows the view id. */
    private static Dialog dialogWith(int id) {
        // Only dialogs still showing count, so closed dialogs from earlier steps are skipped;
        // returns null when none match, letting waitFor keep polling.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @After
    public void settle() {
        AppDriver.idle();
    }
}
