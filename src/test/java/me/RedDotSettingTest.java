/*
 * Checks that the two red-dot toggles are saved in the app's shared preferences under keys
 * prefixed by the user id, are restored when the screen opens again, and stay separate between
 * users. Each test logs a user in first, because the keys depend on user.uid.
 */
package me;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ToggleButton;

import cmt.bratavik.com.lite.module.RedDotSettingActivity;

import com.chinawayltd.wlhy.hailuuo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Accounts;
import testsupport.AppDriver;
import testsupport.Session;

/** F12: the red-dot hint switches, kept per user (no screen opens this one: launched from the manifest). */
@RunWith(RobolectricTestRunner.class)
public class RedDotSettingTest {

    /**
     * Each call builds a fresh activity from an Intent, which has to read its toggle state back
     * from preferences.
     */
    private static Activity open() {
        return AppDriver.launch(new Intent(AppDriver.app(), RedDotSettingActivity.class));
    }

    @Test
    public void theSwitchesAreStoredForTheUserAndShownAgain() {
        Accounts.User user = Session.loggedIn();
        Activity screen = open();
        ToggleButton msg = screen.findViewById(R.id.msg_toggle);
        ToggleButton payment = screen.findViewById(R.id.collect_payment_toggle);
        // For a user with nothing stored, the message toggle starts off.
        assertEquals(false, msg.isChecked());

        msg.performClick();
        payment.performClick();
        // The key is the uid with the setting name appended. For example, uid u1 gives
        // u1msg_red_dot_hint. The false default on read means a missing key fails the check.
        assertEquals(true, AppDriver.app().getSharedPreferences("cmt_prefs", Context.MODE_PRIVATE)
                .getBoolean(user.uid + "msg_red_dot_hint", false));
        assertEquals(true, AppDriver.app().getSharedPreferences("cmt_prefs", Context.MODE_PRIVATE)
                .getBoolean(user.uid + "collect_payment_red_dot_hint", false));

        // A new instance shows checked toggles only if it reloads the stored values.
        Activity again = open();
        assertEquals(true, ((ToggleButton) again.findViewById(R.id.msg_toggle)).isChecked());
        assertEquals(true, ((ToggleButton) again.findViewById(R.id.collect_payment_toggle)).isChecked());
    }

    @Test
    public void anotherUserHasHisOwnSwitches() {
        Session.loggedIn();
        ((ToggleButton) open().findViewById(R.id.msg_toggle)).performClick();

        // The second session's toggle reads false, so the value stored for the first session's key
        // is not seen.
        Session.loggedIn();
        assertEquals(false, ((ToggleButton) open().findViewById(R.id.msg_toggle)).isChecked());
    }
}
