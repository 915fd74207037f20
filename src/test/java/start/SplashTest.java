/*
 * Covers where the launch screen leads: to login when no user is stored, to main when one is, and
 * nowhere when the user backs out during the splash's wait. The last test swaps RxJava's
 * computation scheduler for a TestScheduler, so the wait can be crossed by hand after the activity
 * is destroyed. It resets the plugins in a finally block so later tests get the real schedulers.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cmt.bratavik.com.lite.module.SplashActivity;
import cmt.bratavik.com.lite.module.login.LoginActivity;
import cmt.bratavik.com.lite.module.main.MainActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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

    @Test
    public void backDuringTheSplashWaitOpensNoScreenAfterIt() {
        // the splash's one-second wait runs on a clock the test moves
        TestScheduler clock = new TestScheduler();
        // This must be installed before the splash is built, because the timer takes its
        // computation scheduler when it is created.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            AppDriver.server();
            AppDriver.grantStartPermissions();
            // Drops the activity starts recorded so far, so the final null check sees only starts
            // made after the back press.
            AppDriver.drainStarted();
            Intent launch = AppDriver.app().getPackageManager().getLaunchIntentForPackage(AppDriver.app().getPackageName());
            // Built from the package's launch Intent through an ActivityController, so the test
            // can drive pause, stop and destroy itself.
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
            // Reports the window as having gained focus, as it would when the screen is shown.
            splash.windowFocusChanged(true);
            AppDriver.idle();

            splash.get().onBackPressed();
            splash.pause().stop().destroy();
            // The one-second wait ends only after the activity is destroyed. A timer still running
            // here would start the next screen.
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            AppDriver.idle();

            // No screen was started after the back press.
            assertNull(shadowOf(AppDriver.app()).getNextStartedActivity());
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
