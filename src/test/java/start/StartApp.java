package start;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppDriver;

/**
 * The start command (see README): runs the app under Robolectric from its manifest against the
 * stand-in server and prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        System.out.println("stand-in server: " + AppDriver.server().baseUrl);
        AppDriver.grantStartPermissions();
        android.content.Intent launch = AppDriver.app().getPackageManager()
                .getLaunchIntentForPackage(AppDriver.app().getPackageName());
        Activity screen = AppDriver.launch(launch);
        System.out.println("screen: " + AppDriver.describe(screen));
        Activity next;
        while ((next = AppDriver.next(screen, 3000)) != screen) {
            screen = next;
            System.out.println("screen: " + AppDriver.describe(screen));
        }
    }
}
