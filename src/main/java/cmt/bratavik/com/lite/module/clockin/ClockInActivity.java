/*
 * Records a clock-in or clock-out for a car number together with the latest location fix. onCreate
 * registers the activity as a location listener, starts a one-second clock display, requests the
 * user's car numbers into mCarNums and builds the car-number dropdown. onLocationChanged keeps the
 * last non-null fix, and clock() checks the car number and that fix before sending the request.
 * operateSuccess and operateFail show the result dialogs. The location permission is requested
 * once, on the first window focus gain.
 */
package cmt.bratavik.com.lite.module.clockin;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cmt.bratavik.com.lite.CmtApplication;
import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.api2.ClockInApi;
import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.clockin.entity.ClockNumResponseEntity;
import cmt.bratavik.com.lite.module.clockin.entity.ClockResponseEntity;
import cmt.bratavik.com.lite.module.clockin.spinner.SpinnerTextAdapter;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.ui.dialog.CustomDialog;
import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.util.UserSessionManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.chinawayltd.wlhy.hailuuo.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ClockInActivity extends BaseActivity implements AMapLocationListener {

    /**
     * Clock type codes passed to RequestUtils.clockIn and used to pick dialog text; any value
     * other than TYPE_CLOCK_IN gets the off-car wording.
     */
    public static final String TYPE_CLOCK_IN = "21";
    public static final String TYPE_CLOCK_OUT = "22";
    public static final String PREF_KEY_CLOCK_CAR_NUM = "clock_car_num_list";

    TextView mTimeView;

    EditText mCarNumView;

    ImageView mPunchSpinner;

    private PopupWindow popupWindow;

    SpinnerTextAdapter mSpinnerBaseAdapter;

    private ListView listView;

    View mPunchLine;

    /**
     * Shared with ClockNumConsumer, which refills it, and with the dropdown adapter built from it
     * in initPopupWindow.
     */
    List<String> mCarNums = new ArrayList<>();

    /**
     * The clock-tick subscription from updateTime, disposed in onDestroy.
     */
    private Disposable mDisposable;

    CustomDialog mPermissionDialog;

    /**
     * Null until the first fix arrives, and while null clock() refuses to send.
     */
    private AMapLocation mLocation;

    /**
     * Replaced each time a success or failure dialog is shown.
     */
    Dialog mAlertDialog;

    PopupWindow mPopupWindow;

    private Activity mActivity;

    /**
     * Rotates the spinner arrow: true turns it from 0 to 180 degrees as the dropdown opens, and
     * false turns it back.
     */
    void animateArrow(boolean shouldRotateUp) {
        final int start = shouldRotateUp ? 0 : 180;
        final int end = shouldRotateUp ? 180 : 0;

        ObjectAnimator animator = ObjectAnimator.ofFloat(mPunchSpinner, "rotation", start, end);
        animator.setInterpolator(new androidx.interpolator.view.animation.LinearOutSlowInInterpolator());
        animator.start();
    }

    /**
     * Set on the first focus gain so the permission request runs once per activity instance.
     */
    private boolean mLocationChecked;

    /**
     * Runs on the first focus gain. A denial is handled by LocationPermissionConsumer, which keeps
     * only one permission dialog on screen.
     */
    private void checkPermissions() {
        new RxPermissions(mActivity).request(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}).subscribe(new LocationPermissionConsumer(this));
    }

    /**
     * Checks run in order: an empty car number or a missing or invalid fix shows a toast and sends
     * nothing. The loading dialog is shown only once both checks pass. An SQLException while
     * starting the request is routed to operateFail, which dismisses that dialog and shows the
     * exception message.
     */
    private void clock(String type) {
        final String carNum = mCarNumView.getText().toString();
        if (TextUtils.isEmpty(carNum)) {
            CommonUtils.showToastResId(this, R.string.input_car_num);
            return;
        }

        if (mLocation == null || !CommonUtils.isValidCoordinate(mLocation.getLatitude(), mLocation.getLongitude())) {
            CommonUtils.showToastResId(this, R.string.invalid_location);
            return;
        }

        showLoadingDialog();

        try {
            RequestUtils.clockIn(carNum, type, mLocation.getLatitude(), mLocation.getLongitude(), mOrmDBHelper, new ClockResponseCallback(this, type));
        } catch (SQLException e) {
            Logger.errorWithThrowable(TAG, "catch exception in clock", e);
            operateFail(e.getMessage(), type);
        }

    }

    /**
     * Fetches on the io scheduler and delivers on the main thread, bound to the activity
     * lifecycle. Success goes to ClockNumConsumer and errors go to ClockNumErrorHandler.
     */
    private void getClockNum() {
        RequestUtils.createRootService(ClockInApi.class).listClockCarnum(UserSessionManager.getUserId()).compose(this.<BaseResponseEntity<List<ClockNumResponseEntity>>>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ClockNumConsumer(this), new ClockNumErrorHandler(this));
    }

    /**
     * The list and the adapter share mCarNums. The popup is focusable and dismisses on outside
     * touches.
     */
    private void initPopupWindow() {
        listView = new ListView(this);

        listView.setItemsCanFocus(true);
        listView.setVerticalScrollBarEnabled(false);
        listView.setHorizontalScrollBarEnabled(false);
        listView.setOnItemClickListener(new CarNumItemClickListener(this));

        mSpinnerBaseAdapter = new SpinnerTextAdapter<>(this, mCarNums);
        listView.setAdapter(mSpinnerBaseAdapter);

        popupWindow = new PopupWindow(listView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);

        // Both branches set the same background; only elevation needs API 21, where
        // PopupWindow.setElevation first exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(2f);
            popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.C_0E161B)));
        } else {
            popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.C_0E161B)));
        }

        // PopupDismissListener runs on every dismissal, including outside touches that bypass
        // dismissDropDown.
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
    }

    private void measurePopUpDimension() {
        final int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(mCarNumView.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
        final int heightMearureSpec = View.MeasureSpec.makeMeasureSpec(mCarNumView.getMeasuredHeight(), View.MeasureSpec.AT_MOST);
        popupWindow.setWidth(widthMeasureSpec);
        popupWindow.setHeight(heightMearureSpec * 5 + 20);
    }

    /**
     * Dismisses the loading dialog first. The second message line is set only for a non-empty msg,
     * so the layout's own text stays otherwise. The dialog is 300 dp wide.
     */
    void operateFail(String msg, String clockType) {
        dismissLoading();
        View view = View.inflate(this, R.layout.clock_err_tip_dialog, null);
        view.findViewById(R.id.errConfirmBtn).setOnClickListener(new ErrDialogDismissListener(this));
        if (TYPE_CLOCK_IN.equals(clockType)) {
            TextView msg0TextView = view.findViewById(R.id.errMsg0);
            msg0TextView.setText(getString(R.string.get_on_car) + getString(R.string.clock_failed));
        } else {
            TextView msg0TextView = view.findViewById(R.id.errMsg0);
            msg0TextView.setText(getString(R.string.get_off_car) + getString(R.string.clock_failed));
        }

        if (!TextUtils.isEmpty(msg)) {
            TextView msg1TextView = view.findViewById(R.id.errMsg1);
            msg1TextView.setText(msg);
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(CommonUtils.dpToPx(this, 300f), ViewGroup.LayoutParams.WRAP_CONTENT);
        mAlertDialog = new Dialog(this, R.style.alert_dialog);
        mAlertDialog.setContentView(view, params);
        mAlertDialog.show();
    }

    /**
     * Fills the car number, address and time from the server's response entity into a 300 dp wide
     * dialog.
     */
    void operateSuccess(ClockResponseEntity entity, String clockType) {
        View view = View.inflate(this, R.layout.clock_ok_tip_dialog, null);
        view.findViewById(R.id.confirmBtn).setOnClickListener(new OkDialogDismissListener(this));
        if (TYPE_CLOCK_IN.equals(clockType)) {
            TextView msg0TextView = view.findViewById(R.id.msg0);
            msg0TextView.setText(getString(R.string.get_on_car) + getString(R.string.clock_success));
        } else {
            TextView msg0TextView = view.findViewById(R.id.msg0);
            msg0TextView.setText(getString(R.string.get_off_car) + getString(R.string.clock_success));
        }

        TextView msg1TextView = view.findViewById(R.id.msg1);
        msg1TextView.setText(entity.getCarNum());

        TextView msg2TextView = view.findViewById(R.id.msg2);
        msg2TextView.setText(entity.getAddr());

        TextView msg3TextView = view.findViewById(R.id.msg3);
        msg3TextView.setText(entity.getCurrentTime());

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(CommonUtils.dpToPx(this, 300f), ViewGroup.LayoutParams.WRAP_CONTENT);
        mAlertDialog = new Dialog(this, R.style.alert_dialog);
        mAlertDialog.setContentView(view, params);
        mAlertDialog.show();
    }

    /**
     * Builds a new 86 by 128 dp menu on each tap of the title's right image. It is anchored below
     * that image, aligned to its end and raised 50 px.
     */
    private void showPopupMenu() {
        final View popUpLayout = getLayoutInflater().inflate(R.layout.layout_pop_menu, null);
        popUpLayout.findViewById(R.id.item1).setOnClickListener(new RuleClickListener(this));
        ((TextView) popUpLayout.findViewById(R.id.item2)).setText(R.string.clock_history);
        popUpLayout.findViewById(R.id.item2).setOnClickListener(new HistoryClickListener(this));

        mPopupWindow = new PopupWindow(popUpLayout, CommonUtils.dpToPx(this, 86f), CommonUtils.dpToPx(this, 128f), true);
        mPopupWindow.setOutsideTouchable(true);

        if (Build.VERSION.SDK_INT >= 21) {
            mPopupWindow.setElevation(2f);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        } else {
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        }

        mPopupWindow.showAsDropDown(getTitleRightImg(), 0, -50, Gravity.END);
    }

    /**
     * interval first emits after one second on RxJava's computation scheduler, so onCreate calls
     * updateTimeText beforehand to avoid an empty first second. Ticks are moved to the main thread
     * before touching the view.
     */
    private void updateTime() {
        mDisposable = Observable.interval(1, TimeUnit.SECONDS).compose(this.<Long>bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TimeTickConsumer(this));
    }

    void updateTimeText() {
        // 24-hour format in the default time zone, for example 14:05:09.
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
        final String timeText = timeFormat.format(Calendar.getInstance().getTime());
        mTimeView.setText(timeText);
    }

    /**
     * Turns the arrow back down and closes the dropdown.
     */
    public void dismissDropDown() {
        animateArrow(false);
        popupWindow.dismiss();
    }

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.punch);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punch);
        mActivity = this;
        setTitleRightImgResource(R.mipmap.dot_btn);
        CmtApplication.getInstance().addLocationListener(this);
        updateTimeText();
        updateTime();
        getClockNum();
        initPopupWindow();
        setSubTitleName(UserSessionManager.getCurrentUser().getOrgName());
    }

    @Override
    protected void onDestroy() {
        CmtApplication.getInstance().removeLocationListener(this);
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Null fixes are ignored so the last usable one is kept.
        if (location != null) {
            mLocation = location;
        }
    }

    /**
     * Makes the tapped view unclickable and posts a ReenableClickRunnable for it 2000 ms later, so
     * a clock button cannot be pressed repeatedly within that window. The spinner id toggles the
     * dropdown according to whether it is showing.
     */
    public void onViewClicked(View view) {
        view.setClickable(false);
        switch (view.getId()) {
        case R.id.clock_in_btn:
            clock(TYPE_CLOCK_IN);
            break;
        case R.id.clock_off_btn:
            clock(TYPE_CLOCK_OUT);
            break;
        case R.id.punchSpinner: {
            if (!popupWindow.isShowing()) {
                showDropDown();
            } else {
                dismissDropDown();
            }
        }
        }
        view.postDelayed(new ReenableClickRunnable(this, view), 2000);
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

    /**
     * Turns the arrow up and shows the list below mPunchLine, shifted 40 px left and 10 px down.
     */
    public void showDropDown() {
        animateArrow(true);
        popupWindow.showAsDropDown(mPunchLine, -40, 10, Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public AppCompatActivity getContext() {
        return this;
    }
}
