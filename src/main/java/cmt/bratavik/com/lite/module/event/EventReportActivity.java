/*
 * Shows a two-column grid of event types and opens EventEditActivity through gotoEvent with a file
 * path, the chosen item index and the category. The intent extra show_category decides which
 * static EventConfig lists fill the grid. The first window focus triggers a one-time location
 * permission request. Taking a photo goes through a camera permission check, after which
 * onActivityResult compresses the shot off the main thread behind a loading dialog and passes the
 * result on. The right title button opens a popup with a rule-description entry and a history
 * entry. Several fields are package-private so that listener classes in this package can read and
 * set them.
 */
package cmt.bratavik.com.lite.module.event;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cmt.bratavik.com.lite.EventConfig;
import cmt.bratavik.com.lite.module.event.adapter.EventMenuAdapter;
import cmt.bratavik.com.lite.module.event.decoration.ItemSpacingDecoration;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.ui.dialog.CustomDialog;
import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.util.UserSessionManager;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 事件上报
 */
public class EventReportActivity extends BaseActivity {
    private static final int COLUMN_COUNT = 2;
    private static final int RAW_COUNT = 3;
    /**
     * Used for both the horizontal and the vertical spacing in ItemSpacingDecoration.
     */
    private static final int COLUMN_DIVIDER_WIDTH = 2;
    /**
     * Must match the request code the camera is launched with, or onActivityResult ignores the
     * result.
     */
    private static final int CAPTURE_REQUEST_CODE = 1;
    /**
     * A value of 0 shows traffic and loading events together, 1 shows only traffic events, and any
     * other value shows only loading events.
     */
    public static final String EXT_INT_SHOW_CATEGORY = "show_category";
    RecyclerView mGridMenu;
    EventMenuAdapter mAdapter;
    boolean isFirstLoad = true;
    PopupWindow mPopupWindow;
    /**
     * Path of the photo being captured; onActivityResult uses it as the source of its stream.
     */
    String mCurrentFilePath;
    CustomDialog mPermissionDialog;
    /**
     * Index of the tapped grid item, -1 initially; it is passed to the edit screen as event_index.
     */
    int mClickPos = -1;
    private int mShowCategory = 0;
    private Activity mActivity;

    private RxPermissions mRxPermissions;

    /**
     * Set on the first focus gain so the location request is not repeated when focus returns.
     */
    private boolean mLocationChecked;

    /**
     * Called from onWindowFocusChanged on the first focus gain only.
     */
    private void checkPermissions() {
        // Creates a fresh RxPermissions instance on each call; the grant result goes to
        // LocationPermissionHandler.
        RxPermissions rx = new RxPermissions(this);
        rx.request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new LocationPermissionHandler(this));
    }

    final void gotoEvent(String path) {
        // The launching intent is reused and retargeted, so any extras it already carries reach
        // EventEditActivity along with the new ones.
        Intent intent = getIntent() != null ? getIntent() : new Intent();
        intent.setClass(this, EventEditActivity.class);
        intent.putExtra("EXT_STR_FILE_PATH", path);
        intent.putExtra("event_index", mClickPos);
        intent.putExtra("event_category", mShowCategory);

        intent.putExtra("car_num", getIntent().getStringExtra("car_num"));
        startActivity(intent);

        // With a fixed category (any value above 0), this screen closes behind the edit screen;
        // with the mixed grid it stays on the back stack.
        if (mShowCategory > 0) {
            finish();
        }

        // Runs after startActivity and finish, so the edit screen slides in from the bottom while
        // this one fades out.
        overridePendingTransition(R.anim.slide_bottom_in, android.R.anim.fade_out);
    }

    private void initView() {
        // allEvents and allIcons are static and shared, so they are cleared before refilling to
        // keep entries from a previous launch from piling up. For example, category 1 leaves only
        // trafficEvents and trafficIcons.
        EventConfig.allEvents.clear();
        EventConfig.allIcons.clear();

        if (mShowCategory == 0) {
            EventConfig.allEvents.addAll(EventConfig.trafficEvents);
            EventConfig.allEvents.addAll(EventConfig.loadingEvents);

            EventConfig.allIcons.addAll(EventConfig.trafficIcons);
            EventConfig.allIcons.addAll(EventConfig.loadingIcons);
        } else if (mShowCategory == 1) {
            EventConfig.allEvents.addAll(EventConfig.trafficEvents);
            EventConfig.allIcons.addAll(EventConfig.trafficIcons);
            setRightImgVisibility(View.GONE);
        } else {
            EventConfig.allEvents.addAll(EventConfig.loadingEvents);
            EventConfig.allIcons.addAll(EventConfig.loadingIcons);
            setRightImgVisibility(View.GONE);
            setTitleName(getString(R.string.loading_and_unloading));
        }

        mGridMenu.setLayoutManager(new GridLayoutManager(this, COLUMN_COUNT));
        // The adapter is given allEvents itself, so it shows whatever initView has just put there.
        mAdapter = new EventMenuAdapter(this, EventConfig.allEvents, mGridMenu);
        mGridMenu.setAdapter(mAdapter);
        mGridMenu.addItemDecoration(new ItemSpacingDecoration(COLUMN_DIVIDER_WIDTH, COLUMN_DIVIDER_WIDTH, getResources().getColor(R.color.C_DEDEDE)));
        mAdapter.setOnItemClickListener(new GridItemClickListener(this));
        mGridMenu.getViewTreeObserver().addOnGlobalLayoutListener(new GridMenuLayoutListener(this));
    }

    private void showPopupMenu() {
        View contentView = getLayoutInflater().inflate(R.layout.layout_pop_menu, null);
        contentView.findViewById(R.id.item1).setOnClickListener(new RuleDescriptionClickListener(this));
        ((TextView) contentView.findViewById(R.id.item2)).setText(R.string.event_report_history);
        contentView.findViewById(R.id.item2).setOnClickListener(new HistoryClickListener(this));

        // The popup is 86 by 128 dp and focusable, and setOutsideTouchable lets a touch outside it
        // dismiss it.
        mPopupWindow = new PopupWindow(contentView, CommonUtils.dpToPx(this, 86.0F), CommonUtils.dpToPx(this, 128.0F), true);
        mPopupWindow.setOutsideTouchable(true);
        // Elevation is set only from API 21 on; the transparent background is set at every API
        // level.
        if (Build.VERSION.SDK_INT >= 21) {
            mPopupWindow.setElevation(2.0F);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        } else {
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        }
        PopupWindow tempVar = mPopupWindow;
        ImageView v = getTitleRightImg();
        // Anchored under the right title image, shifted up by 50 px and aligned to its end edge.
        tempVar.showAsDropDown(v, 0, -50, Gravity.END);
        VdsAgent.showAsDropDown(tempVar, v, 0, -50, Gravity.END);
    }

    final void takePhotoByCheckPermission() {
        // mActivity is this same activity; the camera permission result goes to
        // CameraPermissionHandler.
        mRxPermissions = new RxPermissions(mActivity);
        mRxPermissions.request(Manifest.permission.CAMERA).subscribe(new CameraPermissionHandler(this));
    }

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.event_report);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful captures with request code 1 are handled; a cancelled capture leaves
        // mCurrentFilePath unused.
        if (requestCode == CAPTURE_REQUEST_CODE && resultCode == RESULT_OK) {
            // PhotoCompressor runs on the computation scheduler, and the result or error arrives
            // on the main thread. The loading dialog is shown on subscribe and hidden on both
            // success and error. bindToLifecycle ties the stream to the activity's lifecycle.
            Observable.just(mCurrentFilePath)
                    .map(new PhotoCompressor(this))
                    .compose(this.bindToLifecycle())
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new ShowLoadingConsumer(this))
                    .doOnTerminate(new DismissLoadingAction(this))
                    .subscribe(new EventGotoConsumer(this), new ReportErrorConsumer(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_report);
        mActivity = this;
        // Read before initView because it decides what the grid contains.
        mShowCategory = getIntent().getIntExtra(EXT_INT_SHOW_CATEGORY, 0);
        setTitleRightBtnText(getString(R.string.history));
        setTitleRightImgResource(R.mipmap.dot_btn);
        initView();
        // The subtitle shows the organisation name of the current user session.
        setSubTitleName(UserSessionManager.getCurrentUser().getOrgName());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The location check runs on the first focus gain only.
        if (hasFocus) {
            Logger.debug(TAG, "onWindowFocusChanged");
            if (!mLocationChecked) {
                mLocationChecked = true;
                checkPermissions();
            }
        }
    }

    @Override
    protected void titleLeftBtnOnClick() {
        onBackPressed();
    }

    @Override
    protected void titleRightBtnOnClick() {
        showPopupMenu();
    }
}
