/*
 * Reaches the settings screen the way a user does, from the Me tab of the main screen, and checks
 * where each row leads. Taps that start other activities are read back as Intents through
 * MeTabTest.started(), without opening those screens. About us is the exception: it is opened so
 * its version text and dial button can be checked. The cache test uses Robolectric's shadow dialog
 * and main looper to watch a loading dialog that stays up after the cache is already cleared.
 */
package me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cmt.bratavik.com.lite.jsapp.activity.NormalWebActivity;
import cmt.bratavik.com.lite.module.AboutUsActivity;
import cmt.bratavik.com.lite.module.ChangePwdActivity;
import cmt.bratavik.com.lite.module.SettingsActivity;
import cmt.bratavik.com.lite.module.verification.cache.PreviewCache;
import cmt.bratavik.com.lite.util.AppCache;

import com.chinawayltd.wlhy.hailuuo.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppDriver;
import testsupport.Session;

/** F8–F11: the settings hub, about us, clearing the cache, the legal terms and the manual. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static Activity settings() {
        Session.loggedIn();
        Activity main = MeTabTest.meTab(R.id.head_to_verify);
        // Empties Robolectric's record of started activities, so leftover starts from the main
        // screen are not taken for the settings screen.
        shadowOf(AppDriver.app()).clearNextStartedActivities();
        main.findViewById(R.id.item_settings).performClick();
        Activity settings = AppDriver.next(main, 2000);
        assertEquals(SettingsActivity.class, settings.getClass());
        return settings;
    }

    /**
     * Runs pending work before the tap, then returns the Intent the tap started; that Intent's
     * screen is not created.
     */
    private static Intent click(Activity activity, int id) {
        AppDriver.idle();
        activity.findViewById(id).performClick();
        return MeTabTest.started();
    }

    @Test
    public void theRowsOpenTheirScreensAndTheRedDotRowIsHidden() {
        Activity settings = settings();

        // The red-dot row is in the layout but is kept hidden on this screen.
        assertEquals(View.GONE, settings.findViewById(R.id.red_dot_hint_row).getVisibility());
        assertEquals(AboutUsActivity.class.getName(), click(settings, R.id.about_us_row).getComponent().getClassName());
        assertEquals(ChangePwdActivity.class.getName(), click(settings, R.id.change_pwd_row).getComponent().getClassName());
    }

    @Test
    public void aboutUsShowsTheVersionAndCallsTheHotline() {
        Activity settings = settings();
        settings.findViewById(R.id.about_us_row).performClick();
        Activity about = AppDriver.next(settings, 2000);

        // The version name and build number must match this text exactly.
        assertEquals("版本号: 3.4.0(build: 191)", ((TextView) about.findViewById(R.id.version_text)).getText().toString());
        Intent dial = click(about, R.id.call);
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0000-0000000", dial.getDataString());
    }

    @Test
    public void clearCacheDropsTheVerificationCachesWhileALoadingDialogShowsForTwoSeconds() {
        Activity settings = settings();
        // Seeds the verification cache so the clearing has something to drop.
        AppCache.setVerificationResult(new PreviewCache("front.jpg", "back.jpg", "licence.jpg"));
        assertNotNull(AppCache.getVerificationResult());

        settings.findViewById(R.id.clear_cache_row).performClick();
        // The latest dialog shown is the loading dialog opened by the tap.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals(true, loading.isShowing());
        // The cache is emptied within two seconds, while the dialog is still showing.
        AppDriver.waitFor(() -> AppCache.getVerificationResult() == null, 2000);
        assertNull(AppCache.getVerificationResult());
        // Moving the main looper's clock on by two seconds lets the delayed dismissal run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(false, loading.isShowing());
    }

    @Test
    public void legalTermsAndTheManualOpenTheirPages() {
        Activity settings = settings();

        // Both pages open in NormalWebActivity and differ only in the URL extra. The manual also
        // gets a title extra.
        Intent legal = click(settings, R.id.legal_terms);
        assertEquals(NormalWebActivity.class.getName(), legal.getComponent().getClassName());
        assertEquals("http://portal.example/app/ntocc-driver-app/legal", legal.getStringExtra(NormalWebActivity.ARG_URL));
        Intent manual = click(settings, R.id.manual);
        assertEquals(NormalWebActivity.class.getName(), manual.getComponent().getClassName());
        assertEquals("http://manual.example/app/ntocc-driver-app/userguide.html", manual.getStringExtra(NormalWebActivity.ARG_URL));
        assertEquals("APP操作手册", manual.getStringExtra(NormalWebActivity.ARG_TITLE));
    }
}
