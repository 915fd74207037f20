/*
 * Drives the phone change end to end under Robolectric. A logged-in session opens the personal
 * centre, taps the modify row, types a new number and reaches the code screen. The helpers run in
 * that order, and each one asserts the class of the screen it lands on, so a test fails at the
 * step that went wrong. The SMS code is read back from the server's login endpoints, and the
 * outcome is checked both in the app's session and in the server's account store.
 */
package me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cmt.bratavik.com.lite.module.GetVerifyCodeActivity;
import cmt.bratavik.com.lite.module.ModifyPhoneActivity;
import cmt.bratavik.com.lite.module.PersonalCenterActivity;
import cmt.bratavik.com.lite.module.login.LoginActivity;
import cmt.bratavik.com.lite.module.main.MainActivity;
import cmt.bratavik.com.lite.ui.view.ClearableEditText;
import cmt.bratavik.com.lite.util.UserSessionManager;

import com.chinawayltd.wlhy.hailuuo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Accounts;
import server.LoginEndpoints;
import testsupport.AppDriver;
import testsupport.Session;

/** F13: changing the phone number with an SMS code (the personal centre has no launcher: from the manifest). */
@RunWith(RobolectricTestRunner.class)
public class ModifyPhoneTest {

    /**
     * Must differ from the logged-in user's phone. The same number is refused with a toast, as the
     * last test shows, so askCode would then find no code screen.
     */
    private static final String NEW_PHONE = "13912345678";

    private static Activity modifyPhone() {
        Activity center = AppDriver.launch(new Intent(AppDriver.app(), PersonalCenterActivity.class));
        center.findViewById(R.id.modify_phone).performClick();
        // Takes the screen started from center, waiting up to 2000 ms. The class check catches a
        // tap that opened nothing or opened another screen.
        Activity screen = AppDriver.next(center, 2000);
        assertEquals(ModifyPhoneActivity.class, screen.getClass());
        return screen;
    }

    /**
     * The view found by id is the ClearableEditText wrapper, so the text is set on the inner
     * EditText that getInputEditText returns.
     */
    private static void enter(Activity screen, int id, String text) {
        ((ClearableEditText) screen.findViewById(id)).getInputEditText().setText(text);
    }

    /** Asks for a code for the new phone; returns the code screen it leads to. */
    private static Activity askCode(Activity screen, String phone) {
        enter(screen, R.id.phone_et, phone);
        screen.findViewById(R.id.confirm).performClick();
        // Reaching the code screen goes through a code request to the server, so this waits longer
        // than for a plain screen change.
        Activity code = AppDriver.next(screen, 5000);
        assertEquals(GetVerifyCodeActivity.class, code.getClass());
        return code;
    }

    @Test
    public void theNewPhoneIsStoredAfterTheSmsCodeIsChecked() {
        Accounts.User user = Session.loggedIn();
        Activity screen = modifyPhone();
        // The current number is shown through a format string, so the expected text is built from
        // the same resource with user.phone.
        assertEquals(screen.getString(R.string.current_phone_hint, user.phone),
                ((TextView) screen.findViewById(R.id.current_phone)).getText().toString());

        Activity code = askCode(screen, NEW_PHONE);
        // The code screen's title names the number the code went to. It is formatted with the same
        // resources, reached through screen.
        assertEquals(screen.getString(R.string.new_phone_hint, NEW_PHONE),
                ((TextView) code.findViewById(R.id.input_title)).getText().toString());
        // lastSmsCode gives the code the server issued for NEW_PHONE, so the right code is typed.
        enter(code, R.id.verify_code, LoginEndpoints.lastSmsCode(NEW_PHONE));
        code.findViewById(R.id.confirm).performClick();
        // Confirming checks the code with the server. The code screen finishing is the sign that
        // the change went through.
        AppDriver.waitFor(code::isFinishing, 5000);

        assertEquals(NEW_PHONE, UserSessionManager.getCurrentUser().getPhone());
        assertEquals(code.getString(R.string.modify_success), AppDriver.toast());
        // The modify screen beneath the code screen must close as well on success.
        assertEquals(true, screen.isFinishing());
        // the server's account holds the new phone, and the next login is with it
        assertEquals(user, Accounts.byPhone(NEW_PHONE));
        // Logging in with the new phone and the session account's password shows that the server
        // now keys the account by the new number. Reaching MainActivity means the login succeeded.
        Activity login = AppDriver.launch(new Intent(AppDriver.app(), LoginActivity.class));
        enter(login, R.id.account, NEW_PHONE);
        ((EditText) login.findViewById(R.id.pwd)).setText("pass1234");
        login.findViewById(R.id.login).performClick();
        assertEquals(MainActivity.class, AppDriver.next(login, 5000).getClass());
    }

    @Test
    public void aWrongCodeLeavesThePhoneAsItWas() {
        Accounts.User user = Session.loggedIn();
        Activity code = askCode(modifyPhone(), NEW_PHONE);
        String right = LoginEndpoints.lastSmsCode(NEW_PHONE);

        // Whatever the issued code is, a different one is typed: if it happens to be all zeros,
        // ones are typed instead.
        enter(code, R.id.verify_code, right.equals("000000") ? "111111" : "000000");
        code.findViewById(R.id.confirm).performClick();
        AppDriver.settle();

        // After a rejected code the code screen stays open and the session keeps the old phone.
        assertEquals(false, code.isFinishing());
        assertEquals(user.phone, UserSessionManager.getCurrentUser().getPhone());
    }

    @Test
    public void anInvalidOrUnchangedPhoneAsksForNoCode() {
        Accounts.User user = Session.loggedIn();
        Activity screen = modifyPhone();

        // A seven-digit number of the wrong form gets the invalid-phone toast.
        enter(screen, R.id.phone_et, "2391234");
        screen.findViewById(R.id.confirm).performClick();
        AppDriver.idle();
        assertEquals(screen.getString(R.string.phone_invalid_hint), AppDriver.toast());
        // The user's own number is refused too, with its own toast.
        enter(screen, R.id.phone_et, user.phone);
        screen.findViewById(R.id.confirm).performClick();
        AppDriver.idle();
        assertEquals(screen.getString(R.string.new_phone_old_phone_same), AppDriver.toast());
        // Neither refusal reached the server: no code exists for the user's phone.
        assertNull(LoginEndpoints.lastSmsCode(user.phone));
    }
}
