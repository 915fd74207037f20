/*
 * Checks the task detail screen against tasks placed on the server's task endpoints. The screen is
 * opened from a push routed through the splash, from the history list, or launched directly with a
 * task code. dispatch gives the logged-in user one task with a three-point route, and fix builds
 * location fixes to feed the location client. The map is read back through its markers and
 * polylines. Loading does not finish at once, so each test waits for the screen or server state it
 * checks. The @After method idles once more so queued work does not spill into the next test.
 */
package task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import cmt.bratavik.com.lite.component.PolylineCache;
import cmt.bratavik.com.lite.module.SplashActivity;
import cmt.bratavik.com.lite.module.cashbook.CashbookAddNewActivity;
import cmt.bratavik.com.lite.module.event.EventReportActivity;
import cmt.bratavik.com.lite.module.task.TaskDetailActivity;
import cmt.bratavik.com.lite.module.task.TaskHistoryListActivity;
import cmt.bratavik.com.lite.module.task.TaskNaviActivity;
import cmt.bratavik.com.lite.module.task.TaskReportListActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.chinawayltd.wlhy.hailuuo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.Accounts;
import server.TaskEndpoints;
import testsupport.AppDriver;
import testsupport.Session;

/** I3: a task's detail on the map, opened from a push or from the lists. */
@RunWith(RobolectricTestRunner.class)
public class TaskDetailTest {

    /**
     * Registers a task for the user with start and end coordinates, then a path whose id is P-
     * plus the task code. The path runs through the start, a midpoint and the end. The route
     * checks depend on those three points and two endpoints.
     */
    static TaskEndpoints.Task dispatch(Accounts.User user) {
        TaskEndpoints.Task task = TaskEndpoints.addTask(user.uid, "Chengdu run", "A88888", "2024-05-02 08:00:00",
                "Depot", 30.60, 104.06, "Store", 30.70, 104.10);
        task.pathid = "P-" + task.taskcode;
        TaskEndpoints.addPath(task.pathid, new double[]{30.60, 104.06}, new double[]{30.65, 104.08}, new double[]{30.70, 104.10});
        return task;
    }

    /**
     * The provider string is only a label; just latitude and longitude are set.
     */
    static AMapLocation fix(double lat, double lng) {
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        return fix;
    }

    @Test
    public void aTaskPushOpensItsMapWithRouteAndMarksItRead() {
        Accounts.User user = Session.loggedIn();
        TaskEndpoints.Task task = dispatch(user);
        AppDriver.grantStartPermissions();
        // The push extra is put on the splash Intent, so the splash has to pass the task code on.
        // follow chases the started screens for up to 5000 ms.
        Intent push = new Intent(AppDriver.app(), SplashActivity.class);
        push.putExtra("IS_FROM_NOTIFICATION_TASKCODE", task.taskcode);
        Activity screen = AppDriver.follow(AppDriver.launch(push), 5000);
        assertEquals(TaskDetailActivity.class, screen.getClass());

        // Waits both for the map view and for the server's task to read as readStatus 1, which
        // happens once the detail has loaded it.
        AppDriver.waitFor(() -> screen.findViewById(R.id.map) != null && task.readStatus == 1, 5000);
        AMap map = ((TextureMapView) screen.findViewById(R.id.map)).getMap();
        // The route is drawn only after the path is fetched, so the checks wait for a polyline.
        AppDriver.waitFor(() -> !map.getPolylines().isEmpty(), 5000);
        assertEquals("Chengdu run", ((TextView) screen.findViewById(R.id.taskName)).getText().toString());
        // There are two markers, start then end, at the coordinates given in dispatch, and the
        // polyline holds the path's three points.
        assertEquals(2, map.getMapScreenMarkers().size());
        assertEquals(new LatLng(30.60, 104.06), map.getMapScreenMarkers().get(0).getPosition());
        assertEquals(new LatLng(30.70, 104.10), map.getMapScreenMarkers().get(1).getPosition());
        assertEquals(3, map.getPolylines().get(0).getPoints().size());
        // The fetched path is also kept in PolylineCache under its path id.
        assertTrue(PolylineCache.getInstance().contains(task.pathid));
        assertEquals(1, task.readStatus);
    }

    @Test
    public void aTaskFromTheHistoryFollowsTheLivePosition() {
        Accounts.User user = Session.loggedIn();
        // Marking the task finished is what puts it in the history list.
        dispatch(user).deliverStatus = TaskEndpoints.FINISHED;
        Activity history = AppDriver.launch(new Intent(AppDriver.app(), TaskHistoryListActivity.class));
        android.widget.ListView list = history.findViewById(R.id.task_list);
        AppDriver.waitFor(() -> list.getAdapter().getCount() == 1, 5000);
        // performItemClick needs a view, so getView with a null convertView builds a fresh one for
        // row 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity detail = AppDriver.next(history, 2000);
        assertEquals(TaskDetailActivity.class, detail.getClass());

        AMap map = ((TextureMapView) detail.findViewById(R.id.map)).getMap();
        // Feeds a fix to the location client, which the detail shows as a live position.
        AMapLocationClient.deliver(fix(30.62, 104.07));
        AppDriver.idle();
        List<com.amap.api.maps.model.Marker> markers = map.getMapScreenMarkers();
        // A third marker appears at the fix, after the start and end markers.
        assertEquals(3, markers.size());
        assertEquals(new LatLng(30.62, 104.07), markers.get(2).getPosition());
        AMapLocationClient.deliver(fix(30.63, 104.075));
        AppDriver.idle();
        // A second fix moves the same marker. The count stays at three, and the Marker object
        // already held in markers reports the new position.
        assertEquals(3, map.getMapScreenMarkers().size());
        assertEquals(new LatLng(30.63, 104.075), markers.get(2).getPosition());
    }

    @Test
    public void theButtonsOpenNavigationExpenseEventsAndReports() {
        Accounts.User user = Session.loggedIn();
        TaskEndpoints.Task task = dispatch(user);
        Intent open = new Intent(AppDriver.app(), TaskDetailActivity.class);
        open.putExtra("IS_FROM_NOTIFICATION_TASKCODE", task.taskcode);
        Activity detail = AppDriver.launch(open);
        // The detail can also be launched directly with the task code extra. Its buttons are only
        // looked up once the view exists.
        AppDriver.waitFor(() -> detail.findViewById(R.id.naviBtn) != null, 5000);

        Intent navi = clickAndGet(detail, R.id.naviBtn);
        assertEquals(TaskNaviActivity.class.getName(), navi.getComponent().getClassName());
        Intent cash = clickAndGet(detail, R.id.cashBtn);
        assertEquals(CashbookAddNewActivity.class.getName(), cash.getComponent().getClassName());
        assertEquals(task.taskcode, cash.getStringExtra("task_code"));
        Intent event = clickAndGet(detail, R.id.eventBtn);
        assertEquals(EventReportActivity.class.getName(), event.getComponent().getClassName());
        // Events and loading both open EventReportActivity and differ by show_category, 1 or 2.
        // The default 0 catches a missing extra.
        assertEquals(1, event.getIntExtra("show_category", 0));
        Intent load = clickAndGet(detail, R.id.stevedorageBtn);
        assertEquals(2, load.getIntExtra("show_category", 0));
        Intent reports = clickAndGet(detail, R.id.taskReport);
        assertEquals(TaskReportListActivity.class.getName(), reports.getComponent().getClassName());
    }

    @Test
    public void aPushOfAWithdrawnTaskShowsTheFailure() {
        Session.loggedIn();
        Intent open = new Intent(AppDriver.app(), TaskDetailActivity.class);
        // A task code the server does not know makes the fetch fail.
        open.putExtra("IS_FROM_NOTIFICATION_TASKCODE", "T-gone");
        Activity detail = AppDriver.launch(open);
        AppDriver.waitForToast(detail.getString(R.string.task_list_fetch_failed), 5000);
        assertEquals(detail.getString(R.string.task_list_fetch_failed),
                AppDriver.toast());
        // After the failure, the pager never receives an adapter.
        assertEquals(null, ((cmt.bratavik.com.lite.module.task.widget.AMapViewPager) detail.findViewById(R.id.viewPager)).getAdapter());
    }

    /**
     * Returns the Intent this activity started, read from its shadow after pending work runs; the
     * started screen is not created.
     */
    private static Intent clickAndGet(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppDriver.idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @After
    public void settle() {
        AppDriver.idle();
    }
}
