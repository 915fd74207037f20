/*
 * Shows one task passed in the "taskdetail" argument. Text fields show its start time, name, car,
 * report count, status badge and delay warning, and a map shows start and end markers, the planned
 * route from PolylineCache and a live GPS marker. onCreateView reads the task, prepares the map
 * and coordinates, fills the views, loads the route and places the markers, in that order.
 * Location updates are registered only while the page is visible to the user, in onResume or
 * setUserVisibleHint, and are removed on pause or when the page is hidden. Marker taps and the
 * action buttons open navigation, cashbook, event and report screens that carry the task.
 */
package cmt.bratavik.com.lite.module.task.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cmt.bratavik.com.lite.CmtApplication;
import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.component.GuideDialog;
import cmt.bratavik.com.lite.component.PolylineCache;
import cmt.bratavik.com.lite.component.PressAlphaTouchListener;
import cmt.bratavik.com.lite.entity.CarNumInfoEntity;
import cmt.bratavik.com.lite.module.cashbook.CashbookAddNewActivity;
import cmt.bratavik.com.lite.module.event.EventReportActivity;
import cmt.bratavik.com.lite.module.task.TaskNaviActivity;
import cmt.bratavik.com.lite.module.task.TaskReportListActivity;
import cmt.bratavik.com.lite.module.task.entity.TaskDetailEntity;
import cmt.bratavik.com.lite.ui.fragment.BaseFragment;
import cmt.bratavik.com.lite.util.CarInfoCache;
import cmt.bratavik.com.lite.util.DateUtils;
import cmt.bratavik.com.lite.util.Logger;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.trace.TraceOverlay;
import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class TaskDetailFragment extends BaseFragment implements AMapLocationListener, AMap.OnMarkerClickListener {
    /**
     * The task being shown, read from the fragment arguments in onCreateView before initMap runs.
     */
    TaskDetailEntity taskDetail;
    TextView mStartOffTime;
    TextView mCarNum;
    TextView mTaskName;
    TextView mTaskReportNum;
    TextView mTaskState;
    TextView mWarning;
    TextureMapView mMapView;
    View mWarningView;
    TextView mNaviBtn;
    RelativeLayout mCashBtn;
    RelativeLayout mEventBtn;
    LinearLayout mTaskReport;
    RelativeLayout mStevedorageBtn;

    /**
     * Live position marker, created by the first location fix and cleared in onDestroyView so that
     * a new view starts without one.
     */
    private Marker gpsMarker;

    /**
     * Map taken from mMapView, fetched in initMap only while it is null and cleared in
     * onDestroyView.
     */
    private AMap map;

    /**
     * Start and end coordinates parsed in initMap. showStartEndMarkers and the first location fix
     * use them to frame the camera.
     */
    private LatLng startLatLng;

    private LatLng endLatLng;

    /**
     * Kept so that onMarkerClick can match a tap against the start and end points by marker id.
     */
    private Marker startMarker;

    private Marker endMarker;

    /**
     * Camera-animation callback that moves gpsMarker to the position it holds, whether the
     * animation finishes or is cancelled.
     */
    private MarkerPositionCallback markerCallback = new MarkerPositionCallback();
    /**
     * Set to false in onPause and back to true in onResume.
     */
    boolean resumed = true;
    private int taskType = 1;
    private ConcurrentMap<Integer, TraceOverlay> traceOverlays = new ConcurrentHashMap<>();
    int intervalMillis = 1000;

    private void showStartEndMarkers() {
        // Both markers are anchored at the centre of their image, so each icon sits on its
        // coordinate. The camera then frames both points with 60 px of padding.
        startMarker = map.addMarker(new MarkerOptions().position(startLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.start)).anchor(0.5f, 0.5f));
        endMarker = map.addMarker(new MarkerOptions().position(endLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.end)).anchor(0.5f, 0.5f));
        LatLngBounds bounds = LatLngBounds.builder().include(startLatLng).include(endLatLng).build();
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 60));
    }

    final void drawTrace() {

        // Draws only what PolylineCache already holds for the task's path id, and a missing entry
        // is only logged. loadTrace calls this method directly only when the entry exists.
        if (PolylineCache.getInstance().contains(taskDetail.getPathid())) {
            PolylineOptions polylineOptions = new PolylineOptions();
            PolylineCache.getInstance().fillPolyline(taskDetail.getPathid(), polylineOptions);
            polylineOptions.width(6).geodesic(true).color(getResources().getColor(R.color.C_00BA1F));
            map.addPolyline(polylineOptions);
        } else {
            Logger.warn(tag, "no points !");
        }

    }

    private void refreshViews() {
        // The server timestamp is converted from SERVER_FORMAT to DISPLAY_FORMAT before it is
        // shown.
        String s = DateUtils.convertFormat(DateUtils.SERVER_FORMAT, DateUtils.DISPLAY_FORMAT, taskDetail.getStartTime());
        mStartOffTime.setText(s);
        mTaskName.setText(taskDetail.getTaskName());
        mTaskReportNum.setText(String.valueOf(taskDetail.getReportNum()));
        mCarNum.setText(taskDetail.getCarnum());
        // Deliver statuses 1, 2 and 3 select the ready, running and finished badge text, colour
        // and shape. Any other value leaves the badge untouched.
        switch (taskDetail.getDeliverStatus()) {
            case 1:
                mTaskState.setText(R.string.task_state_ready);
                mTaskState.setTextColor(getResources().getColor(R.color.C_57ADF7));
                mTaskState.setBackground(getResources().getDrawable(R.drawable.task_state_shape1));
                break;
            case 2:
                mTaskState.setText(R.string.task_state_running);
                mTaskState.setTextColor(getResources().getColor(R.color.C_764CFC));
                mTaskState.setBackground(getResources().getDrawable(R.drawable.task_state_shape2));
                break;
            case 3:
                mTaskState.setText(R.string.task_state_finish);
                mTaskState.setTextColor(getResources().getColor(R.color.C_26AC4E));
                mTaskState.setBackground(getResources().getDrawable(R.drawable.task_state_shape3));
                break;
        }

        // Event statuses 3 and 8 show the red takeoff-delay and arrival-delay warning at 14 sp.
        // Statuses 2 and 7 show the orange going-to-delay variants at 12 sp. Every other status
        // hides the warning bar.
        switch (taskDetail.getEventStatus()) {
            case 3:
                mWarningView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mWarningView, View.VISIBLE);
                mWarning.setText(R.string.task_event_takeoff_delay);
                mWarning.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_delay_alarm_red), null, null, null);
                mWarningView.setBackgroundColor(getResources().getColor(R.color.C_4DFF9481));
                mWarning.setTextColor(getResources().getColor(R.color.C_E90000));
                mWarning.setTextSize(14);
                break;
            case 8:
                mWarningView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mWarningView, View.VISIBLE);
                mWarning.setText(R.string.task_event_arrive_delay);
                mWarning.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_delay_alarm_red), null, null, null);
                mWarningView.setBackgroundColor(getResources().getColor(R.color.C_4DFF9481));
                mWarning.setTextColor(getResources().getColor(R.color.C_E90000));
                mWarning.setTextSize(14);
                break;

            case 2:
                mWarningView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mWarningView, View.VISIBLE);
                mWarning.setText(R.string.task_event_going_takeoff_delay);
                mWarning.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_delay_alarm), null, null, null);
                mWarningView.setBackgroundColor(getResources().getColor(R.color.C_4DFFD581));
                mWarning.setTextColor(getResources().getColor(R.color.C_E96400));
                mWarning.setTextSize(12);
                break;
            case 7:
                mWarningView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mWarningView, View.VISIBLE);
                mWarning.setText(R.string.task_event_going_arrive_delay);
                mWarning.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_delay_alarm), null, null, null);
                mWarningView.setBackgroundColor(getResources().getColor(R.color.C_4DFFD581));
                mWarning.setTextColor(getResources().getColor(R.color.C_E96400));
                mWarning.setTextSize(12);
                break;
            default:
                mWarningView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mWarningView, View.GONE);
                break;
        }
        // A single touch listener instance is shared by the four action buttons.
        PressAlphaTouchListener pressAlphaTouchListener = new PressAlphaTouchListener();
        mNaviBtn.setOnTouchListener(pressAlphaTouchListener);
        mCashBtn.setOnTouchListener(pressAlphaTouchListener);
        mEventBtn.setOnTouchListener(pressAlphaTouchListener);
        mStevedorageBtn.setOnTouchListener(pressAlphaTouchListener);
    }

    // 未读任务上报为已读
    private void markTaskRead() {
        // Only a task with read status 0 is reported. The request runs on the IO scheduler,
        // delivers its result on the main thread and is tied to the fragment lifecycle through
        // bindToLifecycle.
        if (taskDetail != null && taskDetail.getReadStatus() == 0) {
            RequestUtils.getAuthService().setReadStatus(taskDetail.getTaskcode())
                    .compose(bindToLifecycle())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new TaskReadConsumer(this), new ErrorLogConsumer(this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_task_detail, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The task has to be read here, before initMap, because initMap parses the start and end
        // coordinates from it.
        taskDetail = (TaskDetailEntity) getArguments().getSerializable("taskdetail");
        initMap(savedInstanceState);
        refreshViews();
        // The route is loaded only when the path id is non-empty, but the start and end markers
        // are placed in every case.
        if (taskDetail != null && !TextUtils.isEmpty(taskDetail.getPathid())) {
            loadTrace(taskDetail.getPathid());

        }
        // Relies on the coordinates that initMap set above.
        showStartEndMarkers();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMapView != null)
            mMapView.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map view is released together with the fragment's view. map and gpsMarker are
        // dropped so that a recreated view fetches a fresh map and the next location fix builds a
        // new marker.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        map = null;
        gpsMarker = null;
    }

    @Override
    @Instrumented
    public void onLocationChanged(AMapLocation aMapLocation) {
        VdsAgent.onLocationChanged(this, aMapLocation);
        LatLng currentLocation = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        // When no marker exists yet, the fix creates one and frames the start, end and current
        // positions together, using the paddings 40, 40, 300 and 60 in the order
        // newLatLngBoundsRect takes them. Later fixes only move the marker and leave the camera
        // alone.
        if (null == gpsMarker) {
            gpsMarker = map.addMarker(new MarkerOptions().position(currentLocation).icon(BitmapDescriptorFactory.fromResource(R.mipmap.gps_point)).anchor(0.5f, 0.5f).zIndex(0));
            LatLngBounds bounds = LatLngBounds.builder().include(startLatLng).include(endLatLng).include(currentLocation).build();
            map.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, 40, 40, 300, 60));

            return;
        } else {

            updateGpsMarker(currentLocation);
        }


    }

    /**
     * Both outcomes put the marker at position, so it ends on the target even when the camera
     * animation is interrupted. position must be set before the callback is used, and a null
     * marker or a null position is ignored.
     */
    class MarkerPositionCallback implements AMap.CancelableCallback {

        LatLng position;

        @Override
        public void onCancel() {

            if (null != gpsMarker && null != position) {
                gpsMarker.setPosition(position);
            }
        }

        @Override
        public void onFinish() {
            if (null != gpsMarker && null != position) {
                gpsMarker.setPosition(position);
            }

        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Any marker tap opens navigation with the task. A tap on the start marker adds start
        // point 1 and a tap on the end marker adds 2, while any other marker, such as the GPS
        // marker, adds no point.
        Intent intent = new Intent(activity, TaskNaviActivity.class);
        intent.putExtra(TaskNaviActivity.EXT_OBJ_TASK_DETAIL, taskDetail);
        if (marker.getId().equals(startMarker.getId())) {
            intent.putExtra(TaskNaviActivity.EXT_INT_START_POINT, 1);
        } else if (marker.getId().equals(endMarker.getId())) {
            intent.putExtra(TaskNaviActivity.EXT_INT_START_POINT, 2);
        }
        startActivity(intent);
        // Returning false keeps the map's own default marker handling as well.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        // Location updates stop on every pause, whether or not the page was the one being shown.
        CmtApplication.getInstance().removeLocationListener(this);
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        // The work below runs only for the page the user is looking at. setUserVisibleHint covers
        // a page that becomes visible later.
        if (getUserVisibleHint()) {
            // Refreshes the car info on the task from CarInfoCache, looked up by getCarnum.
            taskDetail.setCarInfoEntity(CarInfoCache.getCarInfo(taskDetail.getCarnum()));
            CmtApplication.getInstance().addLocationListener(this);
            markTaskRead();
            // A count stored in weakIntCache under the task code is added to the report number and
            // then removed, so it is applied once; 3 reports plus a cached 2 shows 5. The
            // event_task_first_tips guide dialog is shown with it.
            if (CmtApplication.getInstance().weakIntCache.containsKey(taskDetail.getTaskcode())) {
                Integer count = CmtApplication.getInstance().weakIntCache.get(taskDetail.getTaskcode());
                taskDetail.setReportNum(taskDetail.getReportNum() + count);
                mTaskReportNum.setText(taskDetail.getReportNum() + "");
                CmtApplication.getInstance().weakIntCache.remove(taskDetail.getTaskcode());
                new GuideDialog(activity).show(R.string.event_task_first_tips);
            }
        }
        resumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Passes the state to the map view, so that after recreation initMap can hand it back to
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }


    /**
     * Only the listed button ids build an intent. The event and stevedorage buttons both open
     * EventReportActivity and are told apart by show_category 1 and 2.
     */
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.naviBtn:
                //导航
                intent = new Intent(activity, TaskNaviActivity.class);
                intent.putExtra(TaskNaviActivity.EXT_OBJ_TASK_DETAIL, taskDetail);
                break;
            case R.id.cashBtn:
                intent = new Intent(activity, CashbookAddNewActivity.class);
                intent.putExtra("task_code", taskDetail.getTaskcode());
                intent.putExtra("is_from_task", true);
                // The task's car number and organisation fields are copied into a CarNumInfoEntity
                // for the cashbook screen.
                CarNumInfoEntity carNumInfoEntity = new CarNumInfoEntity();
                carNumInfoEntity.setCarnum(taskDetail.getCarnum());
                carNumInfoEntity.setOrgcode(taskDetail.getOrgCode());
                carNumInfoEntity.setOrgName(taskDetail.getOrgName());
                carNumInfoEntity.setOrgroot(taskDetail.getOrgRoot());
                intent.putExtra("obj_select_carnum", carNumInfoEntity);
                break;
            case R.id.eventBtn:
                intent = new Intent(activity, EventReportActivity.class);
                intent.putExtra("show_category", 1);
                intent.putExtra("task_code", taskDetail.getTaskcode());
                intent.putExtra("is_from_task", true);
                break;
            case R.id.taskReport:
                intent = new Intent(activity, TaskReportListActivity.class);
                intent.putExtra(TaskReportListActivity.EXT_OBJ_TASK_INFO, taskDetail);
                break;

            case R.id.stevedorageBtn:
                intent = new Intent(activity, EventReportActivity.class);
                intent.putExtra("show_category", 2);
                intent.putExtra("task_code", taskDetail.getTaskcode());
                intent.putExtra("is_from_task", true);
                break;
        }
        startActivity(intent);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can change before the view is shown, so registration here also requires
        // isVisible(), and onResume registers for that case. Losing the hint always unregisters.
        if (isVisibleToUser && isVisible()) {
            CmtApplication.getInstance().addLocationListener(this);
            markTaskRead();
        } else if (!isVisibleToUser) {
            CmtApplication.getInstance().removeLocationListener(this);
        }
    }

    /**
     * A cached path is drawn at once. Otherwise it is requested on the IO scheduler and delivered
     * on the main thread to TrackLoadConsumer, bound to the fragment lifecycle.
     */
    private void loadTrace(final String pathId) {
        if (PolylineCache.getInstance().contains(pathId)) {
            drawTrace();
            return;
        }
        RequestUtils.getAuthService().getStdPath(pathId)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new TrackLoadConsumer(this, pathId), new ThrowableLogConsumer(this));

    }

    private void initMap(Bundle savedInstanceState) {
        // The map view must get onCreate with the saved state before getMap is called. The map is
        // fetched once per view.
        mMapView.onCreate(savedInstanceState);
        if (null == map) {
            map = mMapView.getMap();
        }
        // The built-in location layer is turned off because the fragment draws its own gpsMarker
        // from location updates. Rotation gestures, the zoom buttons and the location button are
        // also disabled.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        map.setMyLocationStyle(myLocationStyle);
        map.setMyLocationEnabled(false);
        map.setOnMapTouchListener(new MapTouchListener(this));
        map.getUiSettings().setRotateGesturesEnabled(false);
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.setOnMarkerClickListener(this);
        // The coordinates are stored as strings on the task and parsed with Double.valueOf, which
        // throws for null or non-numeric text.
        startLatLng = new LatLng(Double.valueOf(taskDetail.getStartLat()), Double.valueOf(taskDetail.getStartLng()));
        endLatLng = new LatLng(Double.valueOf(taskDetail.getEndLat()), Double.valueOf(taskDetail.getEndLng()));
    }

    private void updateGpsMarker(LatLng latLng) {
        // Does nothing until the first fix has created the marker. After that it moves the marker
        // only when the new point differs from its current position.
        if (null != gpsMarker) {
            LatLng position = gpsMarker.getPosition();
            if (null == position || !position.equals(latLng)) {
                gpsMarker.setPosition(latLng);
            }
        }


    }



}
