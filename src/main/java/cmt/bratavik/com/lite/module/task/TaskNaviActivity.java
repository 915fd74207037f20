/*
 * Shows a task's start and end points on an AMap map with the user's live position, and starts
 * truck routing from that position to either point. onCreate reads the task from the intent and
 * starts an address lookup. It then fills the header and warning strip and builds the map and its
 * two markers; if the task extra is missing, the activity finishes before any view is touched.
 * Location fixes reach onLocationChanged through listeners registered in onResume and removed in
 * onPause, and the latest fix is the origin both navigation buttons need. Missing truck parameters
 * send the user to an edit screen whose result is written back into the task and, for the
 * navigation buttons, replays the click.
 */
package cmt.bratavik.com.lite.module.task;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cmt.bratavik.com.lite.CmtApplication;
import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.api2.EventReportApi;
import cmt.bratavik.com.lite.component.PressAlphaTouchListener;
import cmt.bratavik.com.lite.entity.CarInfoEntity;
import cmt.bratavik.com.lite.module.TruckParamsActivity;
import cmt.bratavik.com.lite.module.TrunkRouteCalculateActivity;
import cmt.bratavik.com.lite.module.task.adapter.TaskInfoWindowAdapter;
import cmt.bratavik.com.lite.module.task.entity.TaskDetailEntity;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.DateUtils;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.util.ToastUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.chinawayltd.wlhy.hailuuo.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TaskNaviActivity extends BaseActivity implements AMapLocationListener, AMap.OnMarkerClickListener {
    private final static boolean DEBUG = true;
    /**
     * Three request codes let onActivityResult tell a plain parameter edit (170) from one opened
     * by the start (171) or end (172) navigation button; only the latter two replay that button's
     * click.
     */
    private final int REQUEST_CODE_TRUCK_PARAM = 170;
    private final int REQUEST_CODE_TRUCK_PARAM_START_NAVI = 171;
    private final int REQUEST_CODE_TRUCK_PARAM_END_NAVI = 172;

    public static String EXT_OBJ_TASK_DETAIL = "task_detail";//任务详情数据
    /**
     * Intent key for an int read into mIsStartPoint, which defaults to 0 when the extra is absent.
     */
    public static String EXT_INT_START_POINT = "start_point";

    TextView mTaskStartTime;
    TextView mTaskEndTime;
    MapView mMapView;

    AMap mAMap;
    String mStartAddr;
    String mEndAddr;
    TextView mWarning;
    LinearLayout mWarningView;//预警数据展示父布局
    ImageView mLocation;
    TextView mCarinfo;
    TextView mNaviStart;
    TextView mNaviEnd;
    TaskDetailEntity mTaskDetailEntity;
    Marker mStartMarker;
    Marker mEndmarker;
    LatLng mStartLatLng;
    LatLng mEndLatLng;
    int mIsStartPoint = 0;
    private Marker mLocationMarker;
    /**
     * Latest fix from onLocationChanged. It stays null until the first fix, and both navigation
     * buttons refuse to route while it is null.
     */
    private LatLng mLocationLatLng;
    private TaskInfoWindowAdapter mAddrInfoWindowAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_navi);
        initDatas();
        // initDatas has already called finish() in this case; returning here skips initViews and
        // initAMap, which both dereference the task.
        if (mTaskDetailEntity == null) {
            return;
        }
        initViews();
        initAMap(savedInstanceState);
    }

    private void initAMap(Bundle savedInstanceState) {
        // The MapView gets onCreate with the saved state before getMap is used; the other
        // lifecycle calls are forwarded in onResume, onPause, onSaveInstanceState and onDestroy.
        mMapView.onCreate(savedInstanceState);
        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }
        mAddrInfoWindowAdapter = new TaskInfoWindowAdapter();
        mAMap.setInfoWindowAdapter(mAddrInfoWindowAdapter);
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        mAMap.setOnMarkerClickListener(this);
        // Each marker is centred on its point (anchor 0.5, 0.5) and gets a title built from the
        // task's point name and a snippet from the address field. onMarkerClick only opens info
        // windows for markers with a non-empty title.
        mStartMarker = mAMap.addMarker(new MarkerOptions()
                .position(mStartLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.start))
                .title(getString(R.string.task_marker_start, mTaskDetailEntity.getStartPoint()))
                .snippet(getString(R.string.task_marker_snippet, mStartAddr))
                .anchor(0.5f, 0.5f));
        mEndmarker = mAMap.addMarker(new MarkerOptions()
                .position(mEndLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.end))
                .title(getString(R.string.task_marker_end, mTaskDetailEntity.getEndPoint()))
                .snippet(getString(R.string.task_marker_snippet, mEndAddr))
                .anchor(0.5f, 0.5f));
        mAMap.setOnMapLoadedListener(new TaskNaviMapLoadedListener(this));
    }

    private void initDatas() {
        // The task arrives as a Serializable extra, and nothing on this screen can be built
        // without it.
        mTaskDetailEntity = (TaskDetailEntity) getIntent().getSerializableExtra(EXT_OBJ_TASK_DETAIL);
        mIsStartPoint = getIntent().getIntExtra(EXT_INT_START_POINT, 0);
        if (mTaskDetailEntity == null) {
            Logger.warn(TAG, "task is empty");
            finish();
            return;
        }
        // Both LatLngs are built once here and reused for the markers and as routing destinations.
        mStartLatLng = new LatLng(Double.valueOf(mTaskDetailEntity.getStartLat()), Double.valueOf(mTaskDetailEntity.getStartLng()));
        mEndLatLng = new LatLng(Double.valueOf(mTaskDetailEntity.getEndLat()), Double.valueOf(mTaskDetailEntity.getEndLng()));
        // The address request starts before the views and map exist; its results arrive later on
        // the main thread.
        getAddr();
    }

    private void getAddr() {
        // Looks up the start coordinates through the event report API and flatMaps the reply
        // through TaskNaviAddressMapper. The network work runs on the io scheduler and results are
        // delivered on the main thread. bindToLifecycle ends the stream together with the
        // activity, so no callback reaches a finished screen.
        RequestUtils.<EventReportApi>createRootService(EventReportApi.class)
                .getAddress(mStartLatLng.latitude, mStartLatLng.longitude)
                .compose(TaskNaviActivity.this.bindToLifecycle())
                .flatMap(new TaskNaviAddressMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TaskNaviAddressConsumer(this), new TaskNaviErrorConsumer(this));
    }

    private void initViews() {
        // Both times are converted from the server pattern to the display pattern before they go
        // into the header strings.
        String startTime = DateUtils.convertPattern(DateUtils.SERVER_PATTERN, DateUtils.DISPLAY_PATTERN, mTaskDetailEntity.getStartTime());
        String endTime = DateUtils.convertPattern(DateUtils.SERVER_PATTERN, DateUtils.DISPLAY_PATTERN, mTaskDetailEntity.getEndTime());
        mTaskStartTime.setText(getString(R.string.navi_start_time, startTime));
        mTaskEndTime.setText(getString(R.string.navi_end_time, endTime));
        setTitleName(mTaskDetailEntity.getTaskName());
        int status = mTaskDetailEntity.getEventStatus();
        // Event status picks the warning style. Statuses 2 and 7 use ic_delay_alarm with C_E96400
        // text at 12sp, and 3 and 8 use ic_delay_alarm_red with C_E90000 text at 14sp. Any other
        // value hides the strip; for example, status 3 shows task_event_takeoff_delay in the red
        // style at 14sp.
        switch (status) {
            case 2:
                mWarningView.setVisibility(View.VISIBLE);
                mWarning.setText(R.string.task_event_going_takeoff_delay);
                mWarning.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_delay_alarm), null, null, null);
                mWarningView.setBackgroundColor(getResources().getColor(R.color.C_4DFFD581));
                mWarning.setTextColor(getResources().getColor(R.color.C_E96400));
                mWarning.setTextSize(12.0f);
                break;
            case 3:
                mWarningView.setVisibility(View.VISIBLE);
                mWarning.setText(R.string.task_event_takeoff_delay);
                mWarning.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_delay_alarm_red), null, null, null);
                mWarningView.setBackgroundColor(getResources().getColor(R.color.C_4DFF9481));
                mWarning.setTextColor(getResources().getColor(R.color.C_E90000));
                mWarning.setTextSize(14.0f);
                break;
            case 7:
                mWarningView.setVisibility(View.VISIBLE);
                mWarning.setText(R.string.task_event_going_arrive_delay);
                mWarning.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_delay_alarm), null, null, null);
                mWarningView.setBackgroundColor(getResources().getColor(R.color.C_4DFFD581));
                mWarning.setTextColor(getResources().getColor(R.color.C_E96400));
                mWarning.setTextSize(12.0f);
                break;
            case 8:
                mWarningView.setVisibility(View.VISIBLE);
                mWarning.setText(R.string.task_event_arrive_delay);
                mWarning.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_delay_alarm_red), null, null, null);
                mWarningView.setBackgroundColor(getResources().getColor(R.color.C_4DFF9481));
                mWarning.setTextColor(getResources().getColor(R.color.C_E90000));
                mWarning.setTextSize(14.0f);
                break;
            default:
                mWarningView.setVisibility(View.GONE);
                break;
        }
        // One PressAlphaTouchListener instance is shared by all four buttons; their click handling
        // is attached separately in the view binding.
        PressAlphaTouchListener listener = new PressAlphaTouchListener();
        mLocation.setOnTouchListener(listener);
        mNaviEnd.setOnTouchListener(listener);
        mNaviStart.setOnTouchListener(listener);
        mCarinfo.setOnTouchListener(listener);
    }

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.task);
    }

    /**
     * Both navigation branches need a location fix and complete truck parameters. When the
     * parameters are incomplete, each branch opens TruckParamsActivity with its own request code
     * so onActivityResult can resume that branch.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.location:
                // Passes this activity to the application's location helper with the flag true;
                // fixes then reach onLocationChanged.
                CmtApplication.getInstance().addListenerAndRestart(this, true);
                break;
            case R.id.carinfo:
                intent = new Intent(mContext, TruckParamsActivity.class);
                intent.putExtra(TruckParamsActivity.EXT_OBJ_TASK_DETAIL, mTaskDetailEntity);
                startActivityForResult(intent, REQUEST_CODE_TRUCK_PARAM);
                break;
            case R.id.naviStart:
                // Without a fix there is no route origin, so the user only sees the locating toast
                // and can tap again.
                if (mLocationLatLng == null) {
                    ToastUtils.showToastRes(R.string.locating);
                    return;
                }
                boolean isEmpty = checkCarinfoIsEmpty(mTaskDetailEntity.getCarInfoEntity());
                if (!isEmpty) {
                    intent = new Intent(mContext, TrunkRouteCalculateActivity.class);
                    intent.putExtra(TrunkRouteCalculateActivity.EXT_OBJ_TASK_DETAIL, mTaskDetailEntity);
                    intent.putExtra(TrunkRouteCalculateActivity.EXT_OBJ_START_LATLNG, mLocationLatLng);
                    // Routes from the current position to the task's start point; the naviEnd
                    // branch differs only in targeting mEndLatLng and using request code 172.
                    intent.putExtra(TrunkRouteCalculateActivity.EXT_OBJ_END_LATLNG, mStartLatLng);
                    startActivity(intent);
                } else {
                    ToastUtils.showToastRes(R.string.param_empty_tips);
                    intent = new Intent(mContext, TruckParamsActivity.class);
                    intent.putExtra(TruckParamsActivity.EXT_OBJ_TASK_DETAIL, mTaskDetailEntity);
                    startActivityForResult(intent, REQUEST_CODE_TRUCK_PARAM_START_NAVI);
                }
                break;
            case R.id.naviEnd:
                if (mLocationLatLng == null) {
                    ToastUtils.showToastRes(R.string.locating);
                    return;
                }
                isEmpty = checkCarinfoIsEmpty(mTaskDetailEntity.getCarInfoEntity());
                if (!isEmpty) {
                    intent = new Intent(mContext, TrunkRouteCalculateActivity.class);
                    intent.putExtra(TrunkRouteCalculateActivity.EXT_OBJ_TASK_DETAIL, mTaskDetailEntity);
                    intent.putExtra(TrunkRouteCalculateActivity.EXT_OBJ_START_LATLNG, mLocationLatLng);
                    intent.putExtra(TrunkRouteCalculateActivity.EXT_OBJ_END_LATLNG, mEndLatLng);
                    startActivity(intent);
                } else {
                    ToastUtils.showToastRes(R.string.param_empty_tips);
                    intent = new Intent(mContext, TruckParamsActivity.class);
                    intent.putExtra(TruckParamsActivity.EXT_OBJ_TASK_DETAIL, mTaskDetailEntity);
                    startActivityForResult(intent, REQUEST_CODE_TRUCK_PARAM_END_NAVI);
                }
                break;
        }
    }

    /**
     * Returns true when the car info is null or any of length, width, height, axis count, weight
     * or total weight is null or empty. For example, all fields filled except an empty sumWeight
     * still returns true; only six non-empty values let navigation go ahead.
     */
    private boolean checkCarinfoIsEmpty(CarInfoEntity carInfoEntity) {
        if (carInfoEntity == null) {
            return true;
        }
        if (TextUtils.isEmpty(carInfoEntity.getLength())) {
            return true;
        }
        if (TextUtils.isEmpty(carInfoEntity.getWidth())) {
            return true;
        }
        if (TextUtils.isEmpty(carInfoEntity.getHeight())) {
            return true;
        }
        if (TextUtils.isEmpty(carInfoEntity.getAxisNum())) {
            return true;
        }
        if (TextUtils.isEmpty(carInfoEntity.getWeight())) {
            return true;
        }
        if (TextUtils.isEmpty(carInfoEntity.getSumWeight())) {
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The edit screen returns the updated car info under the "carinfo" extra, and every
        // accepted case stores it in the task. A result other than RESULT_OK leaves the task
        // unchanged.
        if (requestCode == REQUEST_CODE_TRUCK_PARAM && resultCode == RESULT_OK) {
            CarInfoEntity mCarInfoEntity = (CarInfoEntity) data.getSerializableExtra("carinfo");
            mTaskDetailEntity.setCarInfoEntity(mCarInfoEntity);
        } else if (requestCode == REQUEST_CODE_TRUCK_PARAM_START_NAVI && resultCode == RESULT_OK) {
            CarInfoEntity mCarInfoEntity = (CarInfoEntity) data.getSerializableExtra("carinfo");
            mTaskDetailEntity.setCarInfoEntity(mCarInfoEntity);
            // performClick fires the click listener bound to the button, so navigation is tried
            // again with the updated parameters.
            mNaviStart.performClick();
        } else if (requestCode == REQUEST_CODE_TRUCK_PARAM_END_NAVI && resultCode == RESULT_OK) {
            CarInfoEntity mCarInfoEntity = (CarInfoEntity) data.getSerializableExtra("carinfo");
            mTaskDetailEntity.setCarInfoEntity(mCarInfoEntity);
            mNaviEnd.performClick();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Every fix replaces the latest location. The marker is added on the first fix and moved
        // on later ones.
        mLocationLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        if (mLocationMarker == null) {
            mLocationMarker = mAMap.addMarker(new MarkerOptions()
                    .position(mLocationLatLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.gps_point))
                    .anchor(0.5f, 0.5f)
                    .zIndex(0));
        } else {
            startChangeLocation(mLocationLatLng);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (!TextUtils.isEmpty(marker.getTitle()) && !marker.isInfoWindowShown()) {
            marker.showInfoWindow();
        } else if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        }
        return false;
    }

    /**
     * 绘制定位图标
     */
    private void startChangeLocation(LatLng latLng) {
        if (mLocationMarker == null) {
            return;
        }
        // Skips setPosition when the new fix equals the marker's current position, so repeated
        // identical fixes leave the marker alone.
        LatLng oldData = mLocationMarker.getPosition();
        if (oldData != null && oldData.equals(latLng)) {
            return;
        }
        mLocationMarker.setPosition(latLng);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // Registered here and removed in onPause, so location updates stop arriving while the
        // activity is in the background.
        CmtApplication.getInstance().addLocationListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        CmtApplication.getInstance().removeLocationListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map writes its own state into the bundle, which onCreate later hands back to
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }
}
