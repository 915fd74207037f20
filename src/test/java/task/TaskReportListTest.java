/*
 * Tests TaskReportListActivity, reached from a task's detail page through the taskReport button.
 * The first test seeds one event and two bills on one task, then checks the report count and the
 * two rows. An event row opens CommonWebActivity with its eventid, while the expense row starts
 * CashbookDetailActivity for a result with both bills merged into one category. The second test
 * makes the bill type list route throw and checks that the report screen shows
 * network_failed_hint, putting the route back in finally.
 */
package task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cmt.bratavik.com.lite.component.CashbookIconManager;
import cmt.bratavik.com.lite.module.CommonWebActivity;
import cmt.bratavik.com.lite.module.cashbook.CashbookDetailActivity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookCategoryEntity;
import cmt.bratavik.com.lite.module.task.TaskDetailActivity;
import cmt.bratavik.com.lite.module.task.TaskReportListActivity;

import com.chinawayltd.wlhy.hailuuo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Accounts;
import server.CashbookEndpoints;
import server.EventEndpoints;
import server.StandInServer;
import server.TaskEndpoints;
import testsupport.AppDriver;
import testsupport.Session;

/** I4: a task's reports, opening its expenses natively and its events as a web page. */
@RunWith(RobolectricTestRunner.class)
public class TaskReportListTest {

    @Test
    public void theReportsOfATaskOpenTheirDetails() {
        Accounts.User user = Session.loggedIn();
        TaskEndpoints.Task task = TaskEndpoints.addTask(user.uid, "Chengdu run", "A88888", "2024-05-02 08:00:00",
                "Depot", 30.60, 104.06, "Store", 30.70, 104.10);
        // The place is registered at the event's coordinates, so the event row's addr shows "Ring
        // road 3".
        EventEndpoints.addPlace(30.65, 104.08, "Ring road 3");
        EventEndpoints.Event jam = EventEndpoints.addEvent(user.uid, task.taskcode, "101", "2024-05-02", 30.65, 104.08, null);
        // Each bill is tied to the task by setting taskcode on the bill that addBill returns, for
        // amounts 12000 and 3450.
        CashbookEndpoints.addBill(user.uid, "101", "2024-05-02 09:00:00", 12000, "A88888", "ORG1").taskcode = task.taskcode;
        CashbookEndpoints.addBill(user.uid, "101", "2024-05-02 18:00:00", 3450, "A88888", "ORG1").taskcode = task.taskcode;

        Intent open = new Intent(AppDriver.app(), TaskDetailActivity.class);
        open.putExtra("IS_FROM_NOTIFICATION_TASKCODE", task.taskcode);
        Activity detail = AppDriver.launch(open);
        AppDriver.waitFor(() -> detail.findViewById(R.id.taskReport) != null, 5000);
        // One event and two bills give a count of 2, because the two bills share one report row.
        assertEquals("2", ((TextView) detail.findViewById(R.id.taskReportNum)).getText().toString());
        detail.findViewById(R.id.taskReport).performClick();
        Activity reports = AppDriver.next(detail, 2000);
        assertEquals(TaskReportListActivity.class, reports.getClass());

        RecyclerView list = reports.findViewById(R.id.rvlist);
        AppDriver.waitFor(() -> list.getAdapter() != null, 8000);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(reports.getString(R.string.all_report_list, 2),
                ((TextView) reports.findViewById(R.id.task_count)).getText().toString());
        // measure(0, 0) passes UNSPECIFIED specs, and the layout to 1080 by 1920 px makes the
        // RecyclerView create its rows so getChildAt can reach them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        // Row 0 is the event and row 1 the expenses, the order this test depends on.
        TextView eventRow = list.getChildAt(0).findViewById(R.id.eventType);
        assertEquals("traffic jam", eventRow.getText().toString());
        assertEquals("Ring road 3", ((TextView) list.getChildAt(0).findViewById(R.id.addr)).getText().toString());
        list.getChildAt(0).performClick();
        Intent web = shadowOf(reports).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        // The web url must end with "historyDetail?eventid=" and the seeded event's id.
        assertTrue(web.getStringExtra("url").endsWith("historyDetail?eventid=" + jam.eventid));

        list.getChildAt(1).performClick();
        Intent expense = shadowOf(reports).getNextStartedActivityForResult().intent;
        assertEquals(CashbookDetailActivity.class.getName(), expense.getComponent().getClassName());
        CashbookCategoryEntity category = (CashbookCategoryEntity) expense.getSerializableExtra("cashbook");
        // The category amount 15450 is 12000 + 3450, and its list holds both bills.
        assertEquals(15450, category.getAmount());
        assertEquals(2, category.getList().size());
    }

    @Test
    public void anIconFontThatFailsToLoadSaysWhyNoReportShows() throws Exception {
        Accounts.User user = Session.loggedIn();
        TaskEndpoints.Task task = TaskEndpoints.addTask(user.uid, "Chengdu run", "A88888", "2024-05-02 08:00:00",
                "Depot", 30.60, 104.06, "Store", 30.70, 104.10);
        CashbookEndpoints.addBill(user.uid, "101", "2024-05-02 09:00:00", 12000, "A88888", "ORG1").taskcode = task.taskcode;
        // The shared CashbookIconManager instance is reset before bill/typeList is made to throw.
        CashbookIconManager.getInstance().reset();
        String key = "v1/truck-driver-lite/bill/typeList";
        // The handler that route returns is kept in types and installed again in finally, even if
        // an assertion fails.
        StandInServer.Handler types = StandInServer.route(key, call -> {
            throw new java.io.IOException("server down");
        });
        try {
            // Opens the detail page through TaskNaviTest.detailOf, which waits for the map view.
            Activity detail = TaskNaviTest.detailOf(task);
            AppDriver.waitFor(() -> detail.findViewById(R.id.taskReport) != null, 5000);
            detail.findViewById(R.id.taskReport).performClick();
            Activity reports = AppDriver.next(detail, 2000);
            AppDriver.waitForToast(reports.getString(R.string.network_failed_hint), 5000);

            // Once waitForToast has seen the message, this checks that it is still the latest
            // toast.
            assertEquals(reports.getString(R.string.network_failed_hint), AppDriver.toast());
        } finally {
            StandInServer.route(key, types);
        }
    }

    /**
     * Runs AppDriver.idle after each test, as the steps do, so work a test queued is handled
     * before it ends.
     */
    @After
    public void settle() {
        AppDriver.idle();
    }
}
