/*
 * Tests the message list screen against the server's message endpoints. Covered are the first page
 * of ten, shown and cached in G7MessageDao, and the rest loaded on pull-up with the last shown
 * message's sentTime as the cursor. Also covered are the empty notice, a confirmed delete, and the
 * header shown when notifications are off. Screens are launched by intent and checked through the
 * adapter's data, the text AppDriver.describe collects, toasts and the requests the server
 * recorded.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cmt.bratavik.com.lite.database.dao.G7MessageDao;
import cmt.bratavik.com.lite.entity.G7Message;
import cmt.bratavik.com.lite.module.main.MessageActivity;
import cmt.bratavik.com.lite.module.main.adapter.MessageListAdapter;
import cmt.bratavik.com.lite.util.PreferencesUtil;

import com.chinawayltd.wlhy.hailuuo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.Accounts;
import server.MainEndpoints;
import server.StandInServer;
import testsupport.AppDriver;
import testsupport.Session;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /** The message screen, opened the way MessageActivity.start opens it. */
    private static Activity openMessages() {
        return AppDriver.launch(new Intent(AppDriver.app(), MessageActivity.class));
    }

    private static MessageListAdapter adapter(Activity screen) {
        return (MessageListAdapter) ((RecyclerView) screen.findViewById(R.id.message_list_rv)).getAdapter();
    }

    /** The shown row whose title is the given text. */
    private static android.view.View row(RecyclerView list, String title) {
        // Only rows currently laid out as children are searched, so a row outside the visible list
        // is not found and fails the test.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.title);
            if (t != null && title.contentEquals(t.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void theFirstPageIsShownAndCachedAndPullingUpLoadsTheRest() {
        Accounts.User user = Session.loggedIn();
        // Twelve messages are more than one page of ten, so two remain for the second load.
        for (int i = 1; i <= 12; i++) {
            MainEndpoints.addMessage(user, "Title " + i, "Sub " + i, "Body " + i);
        }
        Activity screen = openMessages();
        AppDriver.waitFor(() -> adapter(screen).getData().size() == 10, 5000);

        List<G7Message> shown = adapter(screen).getData();
        assertEquals(10, shown.size());
        // Newest first: Title 12, the last one added, heads the list.
        assertEquals("Title 12", shown.get(0).getTitle());
        // Only the first page is cached at this point: 10 of the 12 messages.
        assertEquals(10, new G7MessageDao(screen).getMsgListByUid(user.uid).size());
        assertTrue(AppDriver.describe(screen).contains("Sub 12\nBody 12"));

        ((SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoLoadMore();
        AppDriver.waitFor(() -> adapter(screen).getData().size() == 12, 5000);

        assertEquals(12, adapter(screen).getData().size());
        assertEquals("Title 1", adapter(screen).getData().get(11).getTitle());
        // The next page is requested with the sentTime of the tenth shown message, the oldest on
        // the first page.
        assertEquals(shown.get(9).getSentTime(), StandInServer.get().lastCall("message/list").param("sentTime"));
        assertEquals(screen.getString(R.string.data_load_all_complete), AppDriver.toast());
    }

    @Test
    public void withNoMessagesTheListSaysSo() {
        Session.loggedIn();
        Activity screen = openMessages();
        AppDriver.waitFor(() -> AppDriver.describe(screen).contains(screen.getString(R.string.no_messages)), 5000);

        assertTrue(AppDriver.describe(screen).contains(screen.getString(R.string.no_messages)));
    }

    @Test
    public void aConfirmedSwipeDeleteRemovesTheMessageOnTheServerAndFromTheList() {
        Accounts.User user = Session.loggedIn();
        MainEndpoints.addMessage(user, "Old", "Old sub", "Old body");
        MainEndpoints.Message newest = MainEndpoints.addMessage(user, "New", "New sub", "New body");
        Activity screen = openMessages();
        RecyclerView list = screen.findViewById(R.id.message_list_rv);
        // the cached list shows first; the server's list replaces it
        AppDriver.settle();
        // Waits for laid-out rows as well as data, because row() searches only children of the
        // list.
        AppDriver.waitFor(() -> adapter(screen).getData().size() == 2 && list.getChildCount() >= 2, 5000);

        // The row's right menu opens a confirmation dialog, and its right button confirms the
        // delete.
        row(list, "New").findViewById(R.id.right_menu).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.right).performClick();
        AppDriver.waitFor(() -> adapter(screen).getData().size() == 1, 5000);

        // The delete request names the message by its id in msgIds.
        assertEquals(newest.msgId, StandInServer.get().lastCall("message/delete").param("msgIds"));
        assertEquals(1, MainEndpoints.messages(user).size());
        assertEquals("Old", adapter(screen).getData().get(0).getTitle());
        assertEquals(screen.getString(R.string.delete_success), AppDriver.toast());
    }

    @Test
    public void withNotificationsOffAHeaderLeadsToTheSettingsAndCanBeSnoozedForAWeek() {
        Accounts.User user = Session.loggedIn();
        MainEndpoints.addMessage(user, "Title", "Sub", "Body");
        NotificationManager nm = (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications disabled for the app, the screen shows a header with a switch and a
        // close button.
        shadowOf(nm).setNotificationsEnabled(false);
        Activity screen = openMessages();
        AppDriver.waitFor(() -> screen.findViewById(R.id.switch_compat) != null, 5000);

        screen.findViewById(R.id.switch_compat).performClick();
        Intent settings = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());

        // The snooze time must fall after five days and no later than seven days from just before
        // the tap, which leaves room around a week-long snooze.
        long before = System.currentTimeMillis();
        screen.findViewById(R.id.delBtn).performClick();
        AppDriver.idle();
        long snooze = PreferencesUtil.getLong2(screen, PreferencesUtil.PREF_FILE_NAME, "NOTIFICATION_SETTING_SEC_SHOW_TIME", 0L);
        assertTrue(snooze > before + 5 * 86_400_000L && snooze <= before + 7 * 86_400_000L);
        // Closing the header removes it, so its switch no longer exists.
        assertEquals(null, screen.findViewById(R.id.switch_compat));
    }
}
