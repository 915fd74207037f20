/*
 * Tests the three layouts TaskListActivity gives the current tasks, plus what its push handling
 * and title button do. dispatch seeds tasks on the server and openTaskList launches the activity;
 * each test waits on an adapter or view before asserting. Twenty-five tasks give a paged
 * RecyclerView, three give a pager with one dot per page, and none gives a link to the handbook
 * page. A push delivered through G7MessageIntentService reloads the list, and title_right_btn
 * starts TaskHistoryListActivity.
 */
package task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cmt.bratavik.com.lite.module.CommonWebActivity;
import cmt.bratavik.com.lite.module.task.TaskHistoryListActivity;
import cmt.bratavik.com.lite.module.task.TaskListActivity;
import cmt.bratavik.com.lite.module.task.widget.AMapViewPager;
import cmt.bratavik.com.lite.service.alipush.G7MessageIntentService;

import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.chinawayltd.wlhy.hailuuo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Accounts;
import server.TaskEndpoints;
import testsupport.AppDriver;
import testsupport.Session;

/** I1: the current tasks, as a paged list, as detail pages, or as the empty state. */
@RunWith(RobolectricTestRunner.class)
public class TaskListTest {

    /**
     * Task i gets the name "Task i", the truck "A1234" followed by i, and a start day of i % 9 +
     * 1, which stays a single digit after the "-0" prefix; i = 9 gives day 01 and i = 3 gives day
     * 04.
     */
    static void dispatch(Accounts.User user, int count) {
        for (int i = 1; i <= count; i++) {
            TaskEndpoints.addTask(user.uid, "Task " + i, "A1234" + i, "2024-05-0" + (i % 9 + 1) + " 08:00:00",
                    "Depot", 30.60, 104.06, "Store", 30.70, 104.10);
        }
    }

    static Activity openTaskList() {
        return AppDriver.launch(new Intent(AppDriver.app(), TaskListActivity.class));
    }

    @Test
    public void manyTasksShowAsAListThatLoadsTheNextPage() {
        Accounts.User user = Session.loggedIn();
        dispatch(user, 25);
        Activity list = openTaskList();
        RecyclerView rv = list.findViewById(R.id.rvlist);
        // Twenty-five tasks arrive as a first page of 20 rows, while task_count shows the total 25
        // through the all_task string.
        AppDriver.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 20, 5000);
        assertEquals(20, rv.getAdapter().getItemCount());
        assertEquals(list.getString(R.string.all_task, 25), ((TextView) list.findViewById(R.id.task_count)).getText().toString());

        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore();
        AppDriver.waitFor(() -> rv.getAdapter().getItemCount() == 25, 5000);
        assertEquals(25, rv.getAdapter().getItemCount());
        assertEquals("2", AppDriver.server().lastCall("task/list").param("pageNo"));
        assertEquals("1", AppDriver.server().lastCall("task/list").param("status"));
    }

    @Test
    public void afewTasksShowAsDetailPagesWithDots() {
        Accounts.User user = Session.loggedIn();
        // Three tasks are shown as three pager pages with three dots in llDots and detailView
        // visible; the seven tasks of aNewTaskPushReloadsTheList show in rvlist instead.
        dispatch(user, 3);
        Activity list = openTaskList();
        AMapViewPager pager = list.findViewById(R.id.viewPager);
        AppDriver.waitFor(() -> pager.getAdapter() != null, 5000);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.detailView).getVisibility());
        assertEquals(3, ((android.widget.LinearLayout) list.findViewById(R.id.llDots)).getChildCount());
    }

    @Test
    public void noTaskShowsTheHandbookLink() {
        Session.loggedIn();
        Activity list = openTaskList();
        // With no tasks the gotoGuide view appears and task_count is hidden; clicking it starts
        // CommonWebActivity with a url containing "handbookDetail".
        AppDriver.waitFor(() -> list.findViewById(R.id.gotoGuide) != null, 5000);
        View guide = list.findViewById(R.id.gotoGuide);
        assertEquals(View.GONE, list.findViewById(R.id.task_count).getVisibility());
        guide.performClick();
        Intent web = shadowOf(list).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").contains("handbookDetail"));
    }

    @Test
    public void aNewTaskPushReloadsTheList() throws Exception {
        Accounts.User user = Session.loggedIn();
        dispatch(user, 7);
        Activity list = openTaskList();
        RecyclerView rv = list.findViewById(R.id.rvlist);
        AppDriver.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 7, 5000);

        // The eighth task is added on the server first, so the reload the push triggers can find
        // it.
        TaskEndpoints.Task added = TaskEndpoints.addTask(user.uid, "Task 8", "A12348", "2024-05-09 08:00:00",
                "Depot", 30.60, 104.06, "Store", 30.70, 104.10);
        CPushMessage push = new CPushMessage();
        // The push content is built by taskPush from the new task; the service is created by
        // Robolectric and handed the message directly.
        push.setContent(TaskEndpoints.taskPush(added, 10, "New task"));
        Robolectric.buildService(G7MessageIntentService.class).create().get().deliver(push);
        AppDriver.waitFor(() -> rv.getAdapter().getItemCount() == 8, 5000);

        // The list reloads to 8 rows and the toast shows task_new_notify with 8.
        assertEquals(8, rv.getAdapter().getItemCount());
        assertEquals(list.getString(R.string.task_new_notify, 8),
                AppDriver.toast());
    }

    @Test
    public void theRightButtonOpensTheHistory() {
        Session.loggedIn();
        Activity list = openTaskList();
        // The history screen is only checked as the next started activity; it is not launched.
        list.findViewById(R.id.title_right_btn).performClick();
        assertEquals(TaskHistoryListActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
