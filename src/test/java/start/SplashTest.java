package start;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import cmt.bratavik.com.lite.module.login.LoginActivity;
import cmt.bratavik.com.lite.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppDriver;
import testsupport.Session;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void withNoUserStoredTheStartLandsOnLogin() {
        Activity screen = AppDriver.start();
        assertEquals(LoginActivity.class, screen.getClass());
    }

    @Test
    public void withACurrentUserStoredTheStartLandsOnMain() {
        Session.loggedIn();
        Activity screen = AppDriver.start();
        assertEquals(MainActivity.class, screen.getClass());
    }
}
