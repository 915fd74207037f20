/*
 * Checks truck navigation on Robolectric from the task list to the navigation engine. dispatch
 * stores a truck's dimensions and a task on the server, routeToEnd walks from the list's navigate
 * button to the route intent, and each test launches that intent. The first test reads back the
 * car info and destination the engine was given, and checks that the tips dialog shows on the
 * first launch and not again for the same task. The second seeds restrictions on the engine and
 * checks the toast that counts them. A user must be logged in before dispatch, and dispatch must
 * run before routeToEnd.
 */
package task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import cmt.bratavik.com.lite.database.dao.TaskNaviTipsDao;
import cmt.bratavik.com.lite.module.TrunkRouteCalculateActivity;
import cmt.bratavik.com.lite.module.task.TaskListActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.AMapCarInfo;
import com.chinawayltd.wlhy.hailuuo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Accounts;
import server.TaskEndpoints;
import testsupport.AppDriver;
import testsupport.Session;

/** I7: truck GPS navigation with the truck's dimensions, its restriction warning and first-time tips. */
@RunWith(RobolectricTestRunner.class)
public class TruckNavigationTest {

    /**
     * The route screen that navigating to the task's end opens, from the task list (which keeps the
     * cars' parameters), with a fix at (lat, lng).
     */
    static Intent routeToEnd(TaskEndpoints.Task task, double lat, double lng) {
        // The list's answer comes back from the server, so naviBtn is polled until it appears, for
        // up to 5000 ms times AppDriver's factor of 3, that is 15 s.
        Activity detail = AppDriver.launch(new Intent(AppDriver.app(), TaskListActivity.class));
        AppDriver.waitFor(() -> detail.findViewById(R.id.naviBtn) != null, 5000);
        detail.findViewById(R.id.naviBtn).performClick();
        // next idles the looper until the click starts an activity and launches it; if none starts
        // within 6 s it returns the list itself.
        Activity navi = AppDriver.next(detail, 2000);
        // The fix is delivered once the navigation screen is up, and idling runs what it posted to
        // the main looper before the end is tapped.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        AMapLocationClient.deliver(fix);
        AppDriver.idle();
        navi.findViewById(R.id.naviEnd).performClick();
        // The route screen is only recorded as started, not launched, so the caller decides when
        // to launch it; the first test launches it twice.
        return shadowOf(navi).getNextStartedActivity();
    }

    static TaskEndpoints.Task dispatch(Accounts.User user, String carnum) {
        // Car info is stored under the plate before the task that names it; the first test reads
        // 3.8 back as the height, 30 as the load and 6 as the axis count.
        TaskEndpoints.setCarInfo(carnum, "12", "2.5", "3.8", "20", "30", "6", 4);
        // The task runs from (30.60, 104.06) to (30.70, 104.10); the first test checks that the
        // path ends at latitude 30.70.
        return TaskEndpoints.addTask(user.uid, "Chengdu run", carnum, "2024-05-02 08:00:00",
                "Depot", 30.60, 104.06, "Store", 30.70, 104.10);
    }

    @Test
    public void theTruckIsGuidedWithItsSizeAndTheTipsShowOncePerTask() {
        Accounts.User user = Session.loggedIn();
        TaskEndpoints.Task task = dispatch(user, "A66666");
        Intent route = routeToEnd(task, 30.55, 104.00);
        assertEquals(TrunkRouteCalculateActivity.class.getName(), route.getComponent().getClassName());

        Activity navigation = AppDriver.launch(route);
        AMapNavi navi = AMapNavi.getInstance(navigation);
        // The engine is polled for up to 6 s before the assertion, rather than read once.
        AppDriver.waitFor(() -> navi.getNaviType() == NaviType.GPS, 2000);
        assertEquals(NaviType.GPS, navi.getNaviType());
        AMapCarInfo car = navi.getCarInfo();
        assertEquals("A66666", car.getCarNumber());
        assertEquals("3.8", car.getVehicleHeight());
        assertEquals("30", car.getVehicleLoad());
        assertEquals("6", car.getVehicleAxis());
        assertEquals(30.70, navi.getNaviPath().getEndPoint().getLatitude(), 1e-9);
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        // The tips are already recorded for this user and task code while the dialog shows, before
        // confirm is tapped.
        assertTrue(new TaskNaviTipsDao(navigation).hasTips(user.uid, task.taskcode));
        tips.findViewById(R.id.confirm).performClick();
        navigation.finish();
        AppDriver.idle();

        AppDriver.launch(route);
        // assertSame passes only if the relaunch showed no new dialog, so the latest dialog is
        // still the first launch's.
        assertSame(tips, ShadowDialog.getLatestDialog());
    }

    @Test
    public void restrictionsOnTheRouteAreToldInAToast() {
        Accounts.User user = Session.loggedIn();
        TaskEndpoints.Task task = dispatch(user, "A55555");
        // Two road limits and one forbidden road are placed between the fix and the store; the
        // expected toast counts two and one.
        AMapNavi.addRoadLimit(30.65, 104.05, (byte) 81);
        AMapNavi.addRoadLimit(30.66, 104.06, (byte) 81);
        AMapNavi.addRoadForbidden(30.68, 104.08, 0);
        Activity navigation = AppDriver.launch(routeToEnd(task, 30.60, 104.00));
        // waitForToast reads the text of the toast's own TextView when there is one, while
        // getTextOfLatestToast reads the text set on the toast, so both must agree.
        AppDriver.waitForToast("有2处限高，1处限行无法避开", 2000);
        assertEquals("有2处限高，1处限行无法避开", ShadowToast.getTextOfLatestToast());
        assertNotSame(null, navigation);
    }

    @After
    public void settle() {
        // Idling after each test runs the messages still queued on the main looper before the next
        // test starts.
        AppDriver.idle();
    }
}
