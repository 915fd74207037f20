package login;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import cmt.bratavik.com.lite.database.UserInfo;
import cmt.bratavik.com.lite.module.SettingsActivity;
import cmt.bratavik.com.lite.module.password.SetPwdActivity;
import cmt.bratavik.com.lite.ui.view.ClearableEditText;
import cmt.bratavik.com.lite.util.UserSessionManager;

import com.chinawayltd.wlhy.hailuuo.R;

import org.robolectric.util.ReflectionHelpers;

import server.LoginEndpoints;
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

    /**
     * Enters the SMS code last sent to the phone, then the new password twice on the set-password
     * screen that follows, and sends it. Returns the set-password screen.
     */
    static Activity setPassword(Activity code, String phone, String password) {
        type(code, R.id.verify_code, LoginEndpoints.lastSmsCode(phone));
        click(code, R.id.confirm);
        Activity setPwd = AppDriver.next(code, 5000);
        assertEquals(SetPwdActivity.class, setPwd.getClass());
        newPassword(setPwd, password);
        return setPwd;
    }

    /** Enters the new password twice on the set-password screen and sends it. */
    static void newPassword(Activity setPwd, String password) {
        type(setPwd, R.id.pwd_input, password);
        type(setPwd, R.id.pwd_check, password);
        click(setPwd, R.id.confirm);
    }

    /** The settings hub, opened from the Me tab of the main screen. */
    static Activity settings() {
        Activity main = AppDriver.start();
        main.findViewById(R.id.menu_me).performClick();
        AppDriver.idle();
        click(main, R.id.item_settings);
        Activity settings = AppDriver.next(main, 3000);
        assertEquals(SettingsActivity.class, settings.getClass());
        return settings;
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
