/*
 * These tests cover the feedback screen, which is launched directly by intent. A filled-in text is
 * sent as the user's feedback, and the screen closes with a success toast. An empty text is
 * stopped on the device with no request. Blank text is refused by the server, whose message is
 * shown while the screen stays open and the loading dialog is closed. Input is capped at 500
 * characters.
 */
package me;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import cmt.bratavik.com.lite.module.FeedbackActivity;

import com.chinawayltd.wlhy.hailuuo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.Accounts;
import server.MeEndpoints;
import server.StandInServer;
import testsupport.AppDriver;
import testsupport.Session;

/** F15: feedback (no screen opens this one: launched from the manifest). */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private static Activity open() {
        return AppDriver.launch(new Intent(AppDriver.app(), FeedbackActivity.class));
    }

    @Test
    public void theFeedbackIsSentAndTheScreenCloses() {
        Accounts.User user = Session.loggedIn();
        Activity screen = open();
        ((EditText) screen.findViewById(R.id.content)).setText("装货点导航不准");

        screen.findViewById(R.id.confirm).performClick();
        // The request is answered off the main thread, so the test waits for the screen to finish.
        AppDriver.waitFor(screen::isFinishing, 5000);
        assertEquals(true, screen.isFinishing());
        assertEquals(screen.getString(R.string.feedback_success), AppDriver.toast());
        // The last recorded feedback is the one just sent, with the user's id and the exact text.
        MeEndpoints.Feedback sent = MeEndpoints.FEEDBACKS.get(MeEndpoints.FEEDBACKS.size() - 1);
        assertEquals(user.uid, sent.uid);
        assertEquals("装货点导航不准", sent.contents);
    }

    @Test
    public void anEmptyFeedbackIsNotSent() {
        Session.loggedIn();
        Activity screen = open();
        StandInServer server = AppDriver.server();
        // The server's call count is taken before the tap, so any request the tap made would raise
        // it.
        int calls = server.calls.size();

        screen.findViewById(R.id.confirm).performClick();
        AppDriver.idle();
        assertEquals(screen.getString(R.string.feedback_input_invalid), AppDriver.toast());
        // An unchanged count shows that the empty text never reached the server.
        assertEquals(calls, server.calls.size());
    }

    @Test
    public void aFeedbackTheServerRefusesClosesTheSpinnerAndSaysWhy() {
        Session.loggedIn();
        Activity screen = open();
        ((EditText) screen.findViewById(R.id.content)).setText("   ");

        screen.findViewById(R.id.confirm).performClick();
        // The loading dialog is read right after the tap, while the request is still out, so it
        // can be checked as closed afterwards.
        Dialog loading = ShadowDialog.getLatestDialog();
        // Spaces pass the client's emptiness check, but the server refuses them with this message.
        AppDriver.waitForToast("empty feedback", 5000);
        assertEquals("empty feedback", AppDriver.toast());
        assertEquals(false, loading.isShowing());
        assertEquals(false, screen.isFinishing());
    }

    @Test
    public void theTextIsCutAt500Characters() {
        Session.loggedIn();
        EditText content = open().findViewById(R.id.content);
        StringBuilder text = new StringBuilder();
        // Fifty-two copies of ten digits make 520 characters. The field keeps only the first 500.
        for (int i = 0; i < 52; i++) {
            text.append("0123456789");
        }

        content.setText(text);
        assertEquals(text.substring(0, 500), content.getText().toString());
    }
}
