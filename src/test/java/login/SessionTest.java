/*
 * Drives the signed-in session through its two exits under Robolectric: a logout from the settings
 * screen, and a second token issued for the same account, after which tapping the me tab ends on
 * the login screen with a conflict notice opened over it. Each test checks the screen reached and
 * that no current user remains.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cmt.bratavik.com.lite.module.login.LoginActivity;
import cmt.bratavik.com.lite.module.login.LoginConflictActivity;

import com.chinawayltd.wlhy.hailuuo.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Accounts;
import testsupport.AppDriver;
import testsupport.Session;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Test
    public void logoutClearsTheCurrentUserAndOpensLogin() {
        Session.loggedIn();
        Activity settings = Screens.settings();
        Screens.click(settings, R.id.logout);

        assertEquals(LoginActivity.class, AppDriver.next(settings, 3000).getClass());
        assertNull(Screens.currentUser());
    }

    @Test
    public void aSessionSignedInElsewhereIsSentBackToLoginWithTheConflictNotice() {
        Accounts.User account = Session.loggedIn();
        // A fresh token for the same account is what this test treats as a sign-in elsewhere.
        Accounts.issueToken(account);
        Activity main = AppDriver.start();
        main.findViewById(R.id.menu_me).performClick();

        Activity login = AppDriver.next(main, 5000);
        assertEquals(LoginActivity.class, login.getClass());
        assertNull(Screens.currentUser());
        // The conflict screen is looked for only after 300 ms have passed on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Activity conflict = AppDriver.next(login, 3000);
        assertEquals(LoginConflictActivity.class, conflict.getClass());

        Screens.click(conflict, R.id.single);
        assertTrue(conflict.isFinishing());
    }
}
