/*
 * Tests the path from TaskDetailActivity to TaskNaviActivity and on to
 * TrunkRouteCalculateActivity, and the TruckParamsActivity form routing needs. dispatch gives both
 * task endpoints place names and seeds one task for truck A77777; detailOf opens its detail page.
 * Routing needs both a location, delivered through AMapLocationClient.deliver, and saved truck
 * parameters; when the parameters are missing the navi screen starts TruckParamsActivity for a
 * result. fillTruckParams and pickLast fill that form, with pickLast laying out a popup's list so
 * its rows can be clicked. The form tests check which values are refused before any save request
 * and how many decimals a size keeps.
 */
package task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import cmt.bratavik.com.lite.entity.CarInfoEntity;
import cmt.bratavik.com.lite.module.TruckParamsActivity;
import cmt.bratavik.com.lite.module.TrunkRouteCalculateActivity;
import cmt.bratavik.com.lite.module.task.TaskDetailActivity;
import cmt.bratavik.com.lite.module.task.TaskNaviActivity;
import cmt.bratavik.com.lite.util.CarInfoCache;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.chinawayltd.wlhy.hailuuo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import server.Accounts;
import server.EventEndpoints;
import server.StandInServer;
import server.TaskEndpoints;
import testsupport.AppDriver;
import testsupport.Session;

/** I5 and I6: the task's navigation map, and the truck parameters it needs before routing. */
@RunWith(RobolectricTestRunner.class)
public class TaskNaviTest {

    /**
     * The task code goes in the IS_FROM_NOTIFICATION_TASKCODE extra; the method returns only once
     * the map view exists. TaskReportListTest reuses it.
     */
    static Activity detailOf(TaskEndpoints.Task task) {
        Intent open = new Intent(AppDriver.app(), TaskDetailActivity.class);
        open.putExtra("IS_FROM_NOTIFICATION_TASKCODE", task.taskcode);
        Activity detail = AppDriver.launch(open);
        AppDriver.waitFor(() -> detail.findViewById(R.id.map) != null, 5000);
        return detail;
    }

    static TaskEndpoints.Task dispatch(Accounts.User user) {
        // Places are registered at the exact endpoint coordinates, so the navigation markers can
        // show "Depot gate, Chengdu" and "Store yard, Chengdu" in their snippets.
        EventEndpoints.addPlace(30.60, 104.06, "Depot gate, Chengdu");
        EventEndpoints.addPlace(30.70, 104.10, "Store yard, Chengdu");
        return TaskEndpoints.addTask(user.uid, "Chengdu run", "A77777", "2024-05-02 08:00:00",
                "Depot", 30.60, 104.06, "Store", 30.70, 104.10);
    }

    @Test
    public void tappingTheStartMarkerShowsItsAddressOnTheNavigationMap() {
        Accounts.User user = Session.loggedIn();
        TaskEndpoints.Task task = dispatch(user);
        Activity detail = detailOf(task);
        AMap detailMap = ((TextureMapView) detail.findViewById(R.id.map)).getMap();
        // Clicking the first detail-map marker opens the navi screen, which AppDriver.next returns
        // as the next activity started from detail.
        detailMap.clickMarker(detailMap.getMapScreenMarkers().get(0));
        Activity navi = AppDriver.next(detail, 2000);
        assertEquals(TaskNaviActivity.class, navi.getClass());

        AMap map = ((MapView) navi.findViewById(R.id.map)).getMap();
        Marker start = map.getMapScreenMarkers().get(0);
        // The start marker's snippet is filled in later, so the test waits for "Depot" before
        // checking its text and that its info window is open.
        AppDriver.waitFor(() -> start.getSnippet().contains("Depot"), 5000);
        assertTrue(start.isInfoWindowShown());
        assertEquals(navi.getString(R.string.task_marker_snippet, "Depot gate, Chengdu"), start.getSnippet());
        assertEquals(navi.getString(R.string.task_marker_snippet, "Store yard, Chengdu"),
                map.getMapScreenMarkers().get(1).getSnippet());
        // The camera is centred on the start point 30.60, 104.06.
        assertEquals(new LatLng(30.60, 104.06), map.getCameraPosition().target);
    }

    @Test
    public void navigatingAsksForTheTruckParametersFirst() {
        Accounts.User user = Session.loggedIn();
        TaskEndpoints.Task task = dispatch(user);
        Activity detail = detailOf(task);
        detail.findViewById(R.id.naviBtn).performClick();
        Activity navi = AppDriver.next(detail, 2000);
        AppDriver.idle();

        // The first press on naviEnd, with no location yet, only shows the locating toast.
        navi.findViewById(R.id.naviEnd).performClick();
        assertEquals(navi.getString(R.string.locating), AppDriver.toast());
        // A location at 30.55, 104.00 adds a marker for the truck's position beside the two
        // endpoint markers, giving 3.
        AMapLocationClient.deliver(fix(30.55, 104.00));
        assertEquals(3, ((MapView) navi.findViewById(R.id.map)).getMap().getMapScreenMarkers().size());

        AppDriver.idle();
        // The second press, with no truck parameters saved, shows param_empty_tips and starts
        // TruckParamsActivity for a result.
        navi.findViewById(R.id.naviEnd).performClick();
        assertEquals(navi.getString(R.string.param_empty_tips), AppDriver.toast());
        Intent askParams = shadowOf(navi).getNextStartedActivityForResult().intent;
        assertEquals(TruckParamsActivity.class.getName(), askParams.getComponent().getClassName());

        // The requested activity is launched by hand from the recorded intent; Robolectric only
        // records the start.
        Activity params = AppDriver.launch(askParams);
        fillTruckParams(params, "30", "20", "12", "2.5", "3.8");
        params.findViewById(R.id.confirm).performClick();
        AppDriver.waitFor(params::isFinishing, 5000);
        // Confirming saves to the server, with sum_weight kept as the typed string "30"; axis_num
        // "6" and truck_type 4 are what picking the last row of each popup produced. The height is
        // also cached locally.
        Map<String, Object> saved = TaskEndpoints.carInfo("A77777");
        assertEquals("30", saved.get("sum_weight"));
        assertEquals("6", saved.get("axis_num"));
        assertEquals(4, saved.get("truck_type"));
        CarInfoEntity cached = CarInfoCache.getCarInfo("A77777");
        assertEquals("3.8", cached.getHeight());

        // Returning RESULT_OK with the form's result intent makes navi start
        // TrunkRouteCalculateActivity from the delivered location to the task's end point.
        shadowOf(navi).receiveResult(askParams, Activity.RESULT_OK, shadowOf(params).getResultIntent());
        AppDriver.idle();
        Intent route = shadowOf(navi).getNextStartedActivity();
        assertEquals(TrunkRouteCalculateActivity.class.getName(), route.getComponent().getClassName());
        assertEquals(new LatLng(30.55, 104.00), route.getParcelableExtra(TrunkRouteCalculateActivity.EXT_OBJ_START_LATLNG));
        assertEquals(new LatLng(30.70, 104.10), route.getParcelableExtra(TrunkRouteCalculateActivity.EXT_OBJ_END_LATLNG));
    }

    @Test
    public void truckParametersOutOfRangeAreRefused() {
        Accounts.User user = Session.loggedIn();
        TaskEndpoints.Task task = dispatch(user);
        Activity detail = detailOf(task);
        detail.findViewById(R.id.naviBtn).performClick();
        Activity navi = AppDriver.next(detail, 2000);
        navi.findViewById(R.id.carinfo).performClick();
        Activity params = AppDriver.next(navi, 2000);
        assertEquals(TruckParamsActivity.class, params.getClass());

        fillTruckParams(params, "30", "30", "12", "2.5", "3.8");
        // The server call count before confirming lets the loop at the end check that no later
        // call ended with "perfectCarInfo", so neither refused form was saved.
        int callsBefore = AppDriver.server().calls.size();
        params.findViewById(R.id.confirm).performClick();
        // A weight of 30 equal to the total weight of 30 is refused with
        // carinfo_weight_sumweight_max.
        assertEquals(params.getString(R.string.carinfo_weight_sumweight_max), AppDriver.toast());
        ((EditText) params.findViewById(R.id.weight)).setText("20");
        ((EditText) params.findViewById(R.id.height)).setText("10.5");
        AppDriver.idle();
        params.findViewById(R.id.confirm).performClick();
        // With the weight at 20, a height of 10.5 is then refused with carinfo_height_max.
        assertEquals(params.getString(R.string.carinfo_height_max), AppDriver.toast());
        AppDriver.idle();
        for (StandInServer.Call call : AppDriver.server().calls.subList(callsBefore, AppDriver.server().calls.size())) {
            assertFalse(call.path.endsWith("perfectCarInfo"));
        }
    }

    @Test
    public void truckSizesKeepAtMostTwoDecimals() {
        Accounts.User user = Session.loggedIn();
        Activity detail = detailOf(dispatch(user));
        detail.findViewById(R.id.naviBtn).performClick();
        Activity navi = AppDriver.next(detail, 2000);
        navi.findViewById(R.id.carinfo).performClick();
        EditText width = AppDriver.next(navi, 2000).findViewById(R.id.width);

        // Appending "55" to "2.5" leaves "2.55", so the edit is cut down to keep two decimals;
        // inserting "1" before the integer part is allowed and gives "12.55".
        width.setText("2.5");
        width.getText().append("55");
        assertEquals("2.55", width.getText().toString());
        width.getText().insert(0, "1");
        assertEquals("12.55", width.getText().toString());
    }

    /** Picks the last truck type and axle count from their lists and types the sizes. */
    static void fillTruckParams(Activity params, String sumWeight, String weight, String length, String width,
                                String height) {
        // Both lists are picked before the sizes are typed; idle at the end lets the text watchers
        // run before the caller confirms.
        pickLast(params, R.id.truck_type);
        pickLast(params, R.id.axis_num);
        ((EditText) params.findViewById(R.id.sum_weight)).setText(sumWeight);
        ((EditText) params.findViewById(R.id.weight)).setText(weight);
        ((EditText) params.findViewById(R.id.length)).setText(length);
        ((EditText) params.findViewById(R.id.width)).setText(width);
        ((EditText) params.findViewById(R.id.height)).setText(height);
        AppDriver.idle();
    }

    /**
     * Clicks the field, takes the latest PopupWindow from the application shadow and checks that
     * it is showing. Its content is measured at exactly 1080 px wide and at most 1920 px tall,
     * then laid out so the RecyclerView creates child views. The click hits the last child, which
     * is the last item only if every row fits in that height.
     */
    private static void pickLast(Activity params, int field) {
        AppDriver.idle();
        params.findViewById(field).performClick();
        PopupWindow popup = shadowOf(AppDriver.app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 1080, content.getMeasuredHeight());
        RecyclerView list = content.findViewById(R.id.rvlist);
        list.getChildAt(list.getChildCount() - 1).performClick();
        AppDriver.idle();
    }

    /**
     * Builds an AMapLocation with provider "gps" and only latitude and longitude set.
     */
    static com.amap.api.location.AMapLocation fix(double lat, double lng) {
        com.amap.api.location.AMapLocation fix = new com.amap.api.location.AMapLocation("gps");
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        return fix;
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
