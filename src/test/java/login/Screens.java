package login;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import cmt.bratavik.com.lite.database.UserInfo;
import cmt.bratavik.com.lite.ui.view.ClearableEditText;
import cmt.bratavik.com.lite.util.UserSessionManager;

import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import testsupport.AppDriver;

/** What the login-area tests do on a screen: type, click, and read what the app shows. */
final class Screens {

    private Screens() {
    }

    static void type(Activity screen, int id, String text) {
        Object view = screen.findViewById(id);
        if (view instanceof ClearableEditText) {
            ((ClearableEditText) view).setText(text);
        } else {
            ((TextView) view).setText(text);
        }
        AppDriver.idle();
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        AppDriver.idle();
    }

    static void waitForToast(long millis) {
        AppDriver.waitFor(() -> ShadowToast.getLatestToast() != null, millis);
    }

    static UserInfo currentUser() {
        return UserSessionManager.getCurrentUser();
    }

    /**
     * Delivers an intent to a running activity the way Android does for a CLEAR_TOP / SINGLE_TOP
     * start of an activity already in the task: through its onNewIntent.
     */
    static void deliverNewIntent(Activity running, Intent intent) {
        ReflectionHelpers.callInstanceMethod(Activity.class, running, "onNewIntent",
                ReflectionHelpers.ClassParameter.from(Intent.class, intent));
        AppDriver.idle();
    }
}
