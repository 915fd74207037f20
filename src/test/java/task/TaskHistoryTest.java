/*
 * Robolectric tests that seed finished tasks on the server, open TaskHistoryListActivity, and
 * check both the rows shown and the parameters of the last "task/list" request. Each test logs in
 * through Session, seeds tasks with finished and daysAgo, and opens the list with openHistory. It
 * then drives the filter panel behind title_right_btn, either by a preset period or by a start and
 * end date picked on the calendar. Calendar dates are entered by pick, which opens the date dialog
 * and has turn drag each DatePickerView wheel with synthetic touches. One test makes the task list
 * route throw, then puts the saved handler back in a finally block so later tests see the normal
 * route.
 */
package task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.MotionEvent;
import android.widget.ListView;

import cmt.bratavik.com.lite.module.task.TaskHistoryListActivity;
import cmt.bratavik.com.lite.ui.view.DatePickerView;

import com.chinawayltd.wlhy.hailuuo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import server.Accounts;
import server.StandInServer;
import server.TaskEndpoints;
import testsupport.AppDriver;
import testsupport.Session;

/** I2: the finished tasks, filtered by a period or by a range picked on the calendar. */
@RunWith(RobolectricTestRunner.class)
public class TaskHistoryTest {

    /**
     * Seeded start times and the expected startTime and endTime parameters share this yyyy-MM-dd
     * form, and Locale.ROOT keeps the digits and format independent of the device locale.
     */
    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);

    /**
     * Seeds a task for the user starting at 08:00 on the given day, with a fixed truck and fixed
     * start and end points, then sets its deliverStatus to TaskEndpoints.FINISHED; a day formatted
     * as yyyy-MM-dd becomes the start time "yyyy-MM-dd 08:00:00".
     */
    static void finished(Accounts.User user, String name, Calendar day) {
        TaskEndpoints.addTask(user.uid, name, "A12345", DAY.format(day.getTime()) + " 08:00:00",
                "Depot", 30.60, 104.06, "Store", 30.70, 104.10).deliverStatus = TaskEndpoints.FINISHED;
    }

    /**
     * Subtracts whole days from the current moment and keeps the time of day, so daysAgo(0) is
     * now; Calendar.add carries across month and year ends, so daysAgo(400) lands in an earlier
     * year.
     */
    static Calendar daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return c;
    }

    /**
     * The activity goes out through holder[0] because the method returns only the list. It waits
     * up to 5000 ms for a recorded "task/list" call and at least one row, so callers must have
     * seeded at least one task.
     */
    static ListView openHistory(Activity[] holder) {
        Activity history = AppDriver.launch(new Intent(AppDriver.app(), TaskHistoryListActivity.class));
        holder[0] = history;
        ListView list = history.findViewById(R.id.task_list);
        AppDriver.waitFor(() -> AppDriver.server().lastCall("task/list") != null && list.getAdapter().getCount() > 0, 5000);
        return list;
    }

    @Test
    public void aPeriodFilterListsOnlyTheTasksStartedInIt() {
        Accounts.User user = Session.loggedIn();
        finished(user, "Today", daysAgo(0));
        // Setting the day to the 1st and stepping back one day gives the last day of the previous
        // month, the oldest task the chosen period is expected to keep.
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.set(Calendar.DAY_OF_MONTH, 1);
        lastMonth.add(Calendar.DAY_OF_MONTH, -1);
        finished(user, "Last month", lastMonth);
        finished(user, "Long ago", daysAgo(400));
        Activity[] h = new Activity[1];
        ListView list = openHistory(h);
        Activity history = h[0];
        assertEquals(3, list.getAdapter().getCount());
        // Before any filter all three tasks show, and the first request carries status "2".
        assertEquals("2", AppDriver.server().lastCall("task/list").param("status"));

        // title_right_btn shows the task_filter panel; choosing this_two_month hides it again and
        // reloads, leaving "Today" and "Last month" but not the task 400 days old.
        history.findViewById(R.id.title_right_btn).performClick();
        assertEquals(View.VISIBLE, history.findViewById(R.id.task_filter).getVisibility());
        history.findViewById(R.id.this_two_month).performClick();
        AppDriver.waitFor(() -> list.getAdapter().getCount() == 2, 5000);

        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.GONE, history.findViewById(R.id.task_filter).getVisibility());
        // The period request ends on today's date in DAY format.
        assertEquals(DAY.format(daysAgo(0).getTime()), AppDriver.server().lastCall("task/list").param("endTime"));
    }

    @Test
    public void aRangePickedOnTheCalendarIsSearched() {
        Accounts.User user = Session.loggedIn();
        finished(user, "Recent", daysAgo(3));
        finished(user, "Old", daysAgo(60));
        Activity[] h = new Activity[1];
        ListView list = openHistory(h);
        Activity history = h[0];
        history.findViewById(R.id.title_right_btn).performClick();

        // The range 61 to 59 days ago contains only "Old" (60 days ago), not "Recent" (3 days
        // ago), so one row is expected.
        pick(history.findViewById(R.id.start_time_btn), daysAgo(61));
        pick(history.findViewById(R.id.end_time_btn), daysAgo(59));
        history.findViewById(R.id.confirm).performClick();
        AppDriver.waitFor(() -> list.getAdapter().getCount() == 1, 5000);

        assertEquals(1, list.getAdapter().getCount());
        assertEquals(DAY.format(daysAgo(61).getTime()), AppDriver.server().lastCall("task/list").param("startTime"));
        assertEquals(DAY.format(daysAgo(59).getTime()), AppDriver.server().lastCall("task/list").param("endTime"));
    }

    @Test
    public void anInvertedRangeIsRefused() {
        Accounts.User user = Session.loggedIn();
        finished(user, "Recent", daysAgo(3));
        Activity[] h = new Activity[1];
        openHistory(h);
        Activity history = h[0];
        history.findViewById(R.id.title_right_btn).performClick();
        // Start 2 days ago is later than end 10 days ago, so the range is inverted.
        pick(history.findViewById(R.id.start_time_btn), daysAgo(2));
        pick(history.findViewById(R.id.end_time_btn), daysAgo(10));
        history.findViewById(R.id.confirm).performClick();

        // The refusal shows invalid_search_time_zone, and the last "task/list" call is still one
        // without startTime, so no range request was sent.
        assertEquals(history.getString(R.string.invalid_search_time_zone), AppDriver.toast());
        assertNull(AppDriver.server().lastCall("task/list").param("startTime"));
    }

    @Test
    public void aLaterPageThatFailsIsAskedForAgainByTheNextLoadMore() throws Exception {
        Accounts.User user = Session.loggedIn();
        // Seeds 21 tasks, one for each of days 0 to 20, so that there is a row beyond the first
        // page.
        for (int i = 0; i < 21; i++) {
            finished(user, "Run " + i, daysAgo(i));
        }
        Activity[] h = new Activity[1];
        ListView list = openHistory(h);
        SmartRefreshLayout refresh = h[0].findViewById(R.id.refreshLayout);
        // Every call to this route throws an IOException, so the load-more request fails and the
        // app shows network_failed_hint. The handler that route returns is kept in tasks and
        // installed again in finally, even if the wait fails.
        String key = "v1/truck-driver-lite/task/list";
        StandInServer.Handler tasks = StandInServer.route(key, call -> {
            throw new java.io.IOException("server down");
        });
        try {
            refresh.autoLoadMore();
            AppDriver.waitForToast(h[0].getString(R.string.network_failed_hint), 5000);
        } finally {
            StandInServer.route(key, tasks);
        }

        // After the route is put back, a second load-more is accepted, brings the list to all 21
        // rows, and again asks for pageNo "2"; the failed page was not counted as loaded.
        assertTrue(refresh.autoLoadMore());
        AppDriver.waitFor(() -> list.getAdapter().getCount() == 21, 5000);
        assertEquals(21, list.getAdapter().getCount());
        assertEquals("2", AppDriver.server().lastCall("task/list").param("pageNo"));
    }

    /** Opens the calendar from the button, turns the wheels to the day and confirms it. */
    private static void pick(View button, Calendar day) {
        button.performClick();
        AppDriver.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        turn(dialog.findViewById(R.id.year_pv), day.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0 while the wheel shows 1 to 12, so January (0) is turned to
        // 1.
        turn(dialog.findViewById(R.id.month_pv), day.get(Calendar.MONTH) + 1);
        turn(dialog.findViewById(R.id.day_pv), day.get(Calendar.DAY_OF_MONTH));
        // tv_select confirms the date into the button's field; idle lets the dialog close and the
        // view update before the next step.
        dialog.findViewById(R.id.tv_select).performClick();
        AppDriver.idle();
    }

    /** Drags the wheel one item at a time until it shows the value. */
    private static void turn(DatePickerView wheel, int value) {
        // One wheel item is taken as 36 dp in pixels; at density 2.0 each drag moves 72 px.
        float item = 36 * wheel.getResources().getDisplayMetrics().density;
        // The wheel text must parse as an integer. The loop stops after 400 drags even if the
        // value is never reached, so a wheel that cannot get there cannot hang the test.
        for (int i = 0; i < 400 && Integer.parseInt(wheel.getSelectedText()) != value; i++) {
            // A negative dy drags upward, used while the shown value is below the target; each
            // drag is a down, move and up at x = 10 starting from y = 200.
            float dy = Integer.parseInt(wheel.getSelectedText()) < value ? -item : item;
            wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 200, 0));
            wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 200 + dy, 0));
            wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 200 + dy, 0));
        }
        AppDriver.idle();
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
