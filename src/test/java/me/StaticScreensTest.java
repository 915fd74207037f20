/*
 * Launches screens that have no flow of their own straight from Intents and checks only what they
 * show. The text display takes its text from the displayed_text extra and closes on a tap on its
 * container. The purse, payment list and phone-code screens are only checked to stay open and hold
 * their main views.
 */
package me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cmt.bratavik.com.lite.module.CollectPaymentActivity;
import cmt.bratavik.com.lite.module.GetModifyPhoneVerifyCodeActivity;
import cmt.bratavik.com.lite.module.MyPurseActivity;
import cmt.bratavik.com.lite.module.TextDisplayActivity;

import com.chinawayltd.wlhy.hailuuo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppDriver;
import testsupport.Session;

/** F16: the screens that only show something (no screen opens them: launched from the manifest). */
@RunWith(RobolectricTestRunner.class)
public class StaticScreensTest {

    @Test
    public void theTextDisplayShowsItsTextAndATapClosesIt() {
        // The extra key must match the one the screen reads, since the same text is expected in
        // the view.
        Activity screen = AppDriver.launch(new Intent(AppDriver.app(), TextDisplayActivity.class)
                .putExtra("displayed_text", "运单备注：轻拿轻放"));

        assertEquals("运单备注：轻拿轻放", ((TextView) screen.findViewById(R.id.displayed_text)).getText().toString());
        screen.findViewById(R.id.display_text_container).performClick();
        // Pending main-thread work runs before isFinishing is read.
        AppDriver.idle();
        assertEquals(true, screen.isFinishing());
    }

    @Test
    public void thePurseThePaymentListAndThePhoneCodeScreenShowTheirLayouts() {
        // A user is logged in first, and the purse staying open, with isFinishing false, is the
        // whole check.
        Session.loggedIn();
        Activity purse = AppDriver.launch(new Intent(AppDriver.app(), MyPurseActivity.class));
        assertEquals(false, purse.isFinishing());

        Activity payments = AppDriver.launch(new Intent(AppDriver.app(), CollectPaymentActivity.class));
        // Only the existence of these views is checked, not their content.
        assertNotNull((RecyclerView) payments.findViewById(R.id.collect_payment_list));

        Activity code = AppDriver.launch(new Intent(AppDriver.app(), GetModifyPhoneVerifyCodeActivity.class));
        assertNotNull(code.findViewById(R.id.verify_code));
        assertNotNull(code.findViewById(R.id.count_down));
    }
}
