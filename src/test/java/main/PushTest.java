package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import cmt.bratavik.com.lite.database.dao.PushMsgDao;
import cmt.bratavik.com.lite.module.GeLiWebActivity;
import cmt.bratavik.com.lite.module.main.MainActivity;
import cmt.bratavik.com.lite.module.main.MessageActivity;
import cmt.bratavik.com.lite.module.task.TaskDetailActivity;
import cmt.bratavik.com.lite.module.waybill.activity.WaybillDetailActivity;
import cmt.bratavik.com.lite.service.alipush.G7MessageIntentService;
import cmt.bratavik.com.lite.ui.dialog.GlobalDialog;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.chinawayltd.wlhy.hailuuo.R;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import server.Accounts;
import server.MainEndpoints;
import server.StandInServer;
import server.TaskEndpoints;
import server.WaybillEndpoints;
import testsupport.AppDriver;
import testsupport.Session;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Before
    public void freshProcess() {
        // A new process: the message screen's static "in front" flag is off, and the event bus
        // holds none of the screens that earlier tests left registered (each of them would take
        // part in the pop-up queue).
        MessageActivity.isFront = false;
        // Clearing the default instance makes the next EventBus.getDefault() build a new, empty
        // bus.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /**
     * The push channel hands the server's message to the service the app registered, and Android
     * runs that service (an IntentService: the message is handled on its worker thread).
     */
    static void push(String json) {
        // The message carries only the JSON body; the service that handles it reads the body as
        // content.
        CPushMessage message = new CPushMessage();
        message.setContent(json);
        // If the channel refuses the message, no service is started and the loop below would find
        // nothing.
        assertTrue(PushServiceFactory.deliver(message));
        Intent start;
        // Started services are popped in order. Ones for other components are skipped until the
        // message service or the end of the queue (null) is reached.
        do {
            start = shadowOf(AppDriver.app()).getNextStartedService();
        } while (start != null && !G7MessageIntentService.class.getName().equals(start.getComponent().getClassName()));
        assertNotNull(start);
        // Android does not run a started service under the test runner, so it is built and given
        // one start command. The handling then runs on the IntentService worker thread, which is
        // why callers wait afterwards.
        Robolectric.buildService(G7MessageIntentService.class, start).create().startCommand(0, 1);
    }

    /**
     * The result is null until the pop-up fragment is added. Its getDialog() can still be null
     * just after that, so callers check both before they use it.
     */
    private static DialogFragment pushDialog(Activity main) {
        return (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("AlertDialogFragment");
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Each poll drains every started activity and keeps the last one that matches. Intents for
     * other screens are used up and lost. The one-slot array lets the lambda store its find. The
     * method returns null if nothing matches within the time.
     */
    private static Intent nextStarted(Class<?> cls, long millis) {
        Intent[] found = new Intent[1];
        AppDriver.waitFor(() -> {
            for (Intent i; (i = shadowOf(AppDriver.app()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        }, millis);
        return found[0];
    }

    @Test
    public void aSystemMessagePushedInTheForegroundPopsUpAndOpensTheMessages() throws Exception {
        Accounts.User user = Session.loggedIn();
        Activity main = AppDriver.start();

        push(MainEndpoints.sendSystemMessage(user, "Notice", "Your account was checked", "Details"));
        // The service works on its own thread, so the test polls for up to five seconds for the
        // dialog to appear.
        AppDriver.waitFor(() -> pushDialog(main) != null && pushDialog(main).getDialog() != null, 5000);

        Dialog dialog = pushDialog(main).getDialog();
        assertEquals("Your account was checked", text(dialog, R.id.message_text));
        assertEquals("立即查看", text(dialog, R.id.ok_button));
        // Tapping the button opens the message list and clears the stored pushes.
        dialog.findViewById(R.id.ok_button).performClick();

        assertNotNull(nextStarted(MessageActivity.class, 2000));
        // The stored list is cleared asynchronously after the tap, so the test waits for it before
        // the final check.
        AppDriver.waitFor(() -> PushMsgDao.getMsgList().isEmpty(), 2000);
        assertTrue(PushMsgDao.getMsgList().isEmpty());
    }

    @Test
    public void aPushWhileTheAppIsClosedIsNotifiedAndPopsUpWhenTheAppOpens() throws Exception {
        Accounts.User user = Session.loggedIn();
        // Only the server is set up and no screen is started, so the push arrives while the app is
        // closed.
        AppDriver.server();
        NotificationManager nm = (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);

        push(MainEndpoints.sendSystemMessage(user, "Notice", "Settled", "Paid"));
        AppDriver.waitFor(() -> !shadowOf(nm).getAllNotifications().isEmpty(), 5000);

        List<Notification> shown = shadowOf(nm).getAllNotifications();
        // Exactly one notification shows, with the message's title and text.
        assertEquals(1, shown.size());
        assertEquals("Notice", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("Settled", shadowOf(shown.get(0)).getContentText().toString());

        // When the app opens later, the stored message is shown as the same pop-up.
        Activity main = AppDriver.start();
        AppDriver.waitFor(() -> pushDialog(main) != null && pushDialog(main).getDialog() != null, 5000);
        assertEquals("Settled", text(pushDialog(main).getDialog(), R.id.message_text));
    }

    @Test
    public void aTaskNotificationTappedWhileTheAppRunsGoesStraightToTheTask() throws Exception {
        Accounts.User user = Session.loggedIn();
        AppDriver.start();
        // the user leaves the app running in the background: the screens it resumed pause
        for (Activity resumed : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(resumed);
        }
        TaskEndpoints.Task task = TaskEndpoints.addTask(user.uid, "Chengdu run", "A88888", "2024-05-02 08:00:00",
                "Depot", 30.60, 104.06, "Store", 30.70, 104.10);
        NotificationManager nm = (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Because no screen is resumed, the task push becomes a notification rather than a pop-up.
        push(TaskEndpoints.taskPush(task, 10, "New task"));
        AppDriver.waitFor(() -> !shadowOf(nm).getAllNotifications().isEmpty(), 5000);
        // Started intents are drained so that the intent read after the tap is the one the
        // notification caused.
        AppDriver.drainStarted();

        // The pending intent's saved intent is launched as if the notification had been tapped.
        AppDriver.launch(shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent());
        // no permission checks and no splash delay: main opens at once, and it opens the task
        Intent next = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        AppDriver.launch(next);
        // The task code reaches the detail screen through the extra the notification route sets.
        assertEquals(task.taskcode, nextStarted(TaskDetailActivity.class, 2000).getStringExtra("IS_FROM_NOTIFICATION_TASKCODE"));
    }

    @Test
    public void aDepartPushForAnOpenWaybillOpensTheWaybill() throws Exception {
        Accounts.User user = Session.loggedIn();
        // The waybill is created with invoiceFlag 0, and that value must come back as the
        // invoice_flag extra.
        Map<String, Object> waybill = WaybillEndpoints.addWaybill(user, "invoiceFlag", 0);
        String id = (String) waybill.get("waybillId");
        Activity main = AppDriver.start();

        push(MainEndpoints.waybillPush("1000", waybill, "Waybill", "Time to depart"));
        AppDriver.waitFor(() -> pushDialog(main) != null && pushDialog(main).getDialog() != null, 5000);
        Dialog dialog = pushDialog(main).getDialog();
        assertEquals("立即发车", text(dialog, R.id.ok_button));
        // The depart button first asks the server whether the waybill has expired, and only then
        // opens the detail screen.
        dialog.findViewById(R.id.ok_button).performClick();

        Intent detail = nextStarted(WaybillDetailActivity.class, 5000);
        assertNotNull(detail);
        assertEquals(id, detail.getStringExtra("waybill_id"));
        assertEquals(0, detail.getIntExtra("invoice_flag", -1));
        // The server's last expiry check carried this waybill's id, which shows the check happened
        // before the screen opened.
        assertEquals(id, StandInServer.get().lastCall("checkWaybillIsExpired").param("waybillId"));
    }

    @Test
    public void anArrivePushForAVoidedWaybillSaysItWasVoided() throws Exception {
        Accounts.User user = Session.loggedIn();
        Map<String, Object> voided = WaybillEndpoints.addWaybill(user, "waybillStatus", 7);
        Activity main = AppDriver.start();

        push(MainEndpoints.waybillPush("1001", voided, "Waybill", "Time to arrive"));
        AppDriver.waitFor(() -> pushDialog(main) != null && pushDialog(main).getDialog() != null, 5000);
        Dialog dialog = pushDialog(main).getDialog();
        assertEquals("立即到达", text(dialog, R.id.ok_button));
        dialog.findViewById(R.id.ok_button).performClick();
        // For a voided waybill the arrive button shows a toast rather than opening the detail
        // screen.
        AppDriver.waitForToast("由于没有及时操作，运单已作废，您可到作废运单列表查看作废运单", 5000);

        assertEquals("由于没有及时操作，运单已作废，您可到作废运单列表查看作废运单", AppDriver.toast());
        // A short 300 ms window is enough to show that no detail screen was started.
        assertEquals(null, nextStarted(WaybillDetailActivity.class, 300));
    }

    @Test
    public void aWebPushInTheForegroundShowsTheGlobalDialogThatOpensItsPage() throws Exception {
        Session.loggedIn();
        AppDriver.start();

        push(MainEndpoints.webPush("Event", "Join the event", "http://web.example/event"));
        // A web push shows a GlobalDialog rather than the pop-up fragment used for system and
        // waybill messages.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GlobalDialog, 5000);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GlobalDialog);
        assertEquals("Event", text(dialog, R.id.title));
        assertEquals("Join the event", text(dialog, R.id.content));
        // The right button opens the web screen with the pushed address as its url extra.
        dialog.findViewById(R.id.right).performClick();

        Intent web = nextStarted(GeLiWebActivity.class, 2000);
        assertNotNull(web);
        assertEquals("http://web.example/event", web.getStringExtra("url"));
    }
}
