/*
 * Base bottom sheet for acting on one waybill. onCreateDialog reads the hosting BaseActivity and
 * the Waybill from the arguments, and the tracking, confirm and date-picker helpers all use those
 * two fields, so they work only after the dialog is created. Starting and stopping tracking both
 * go through loadAppParamAndInit, which fetches the SDK parameters, initialises LocationOpenApi
 * and passes on a callback that sends a ShippingNoteInfo for the waybill. Subclasses implement
 * onActionSelected, which the confirm dialog calls with "CONFIRM".
 */
package cmt.bratavik.com.lite.module.waybill.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.function.Consumer;

import cmt.bratavik.com.lite.CmtApplication;
import cmt.bratavik.com.lite.api.ApiException;
import cmt.bratavik.com.lite.api.RxUtils;
import cmt.bratavik.com.lite.module.config.async.AppParamFetcher;
import cmt.bratavik.com.lite.module.config.WaybillDeadline;
import cmt.bratavik.com.lite.util.LocationChecker;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.util.PreferencesUtil;
import cmt.bratavik.com.lite.util.ToastUtils;
import cmt.bratavik.com.lite.module.waybill.entity.Waybill;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.ui.fragment.BottomDatePickerDialogFragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Date;

/**
 *  Waybill Dialog fragment
 */
public abstract class WaybillDialogFragment extends BottomSheetDialogFragment implements AMapLocationListener {

    /**
     * Argument key under which onCreateDialog reads the Parcelable Waybill, so callers must store
     * it there before showing the dialog.
     */
    public static String waybillKey = "waybill";
    public static String checkSwitchKey = "check_switch";
    private Waybill waybill;
    /**
     * Shared by all instances: set true in onCreateDialog and false in onDestroyView, so it
     * reflects whichever instance changed it last.
     */
    public static boolean visible;

    private BaseActivity activity;

    /**
     * Expiry date cached by showDatePicker after its first fetch; null until then.
     */
    private Date serverDate = null;

    /**
     * Runs success only if three checks pass in order. A verify status of 1 shows a review toast
     * and stops; a null status passes. LocationChecker must report location enabled. The user must
     * grant fine location.
     */
    public static void requestLocationPermission(Activity activity, Waybill waybill, Runnable success) {
        if (waybill.getVerifyStatus() != null && waybill.getVerifyStatus() == 1) {
            ToastUtils.showToast("当前运单正在审核中，请等待审核结果后再重试");
            return;
        }

        if (!LocationChecker.checkLocationEnabled(activity)) {
            return;
        }

        new RxPermissions(activity)
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        PreferencesUtil.setLocationChecked(activity, true);
                        success.run();
                    } else {
                        // 请开启定位权限
                        ToastUtils.showToast("请开启App的定位权限");
                    }
                });
    }

    /**
     * The callback builds the start request only if loadAppParamAndInit goes ahead with init.
     */
    public void startTracking(String mAppKey, String mAppSecurity) {

        loadAppParamAndInit(mAppKey, mAppSecurity, () -> {
            // 开启位置追踪
            ShippingNoteInfo info = new ShippingNoteInfo();
            info.setShippingNoteNumber(waybill.getWaybillId());
            info.setSerialNumber("0000");
            info.setStartCountrySubdivisionCode(waybill.getStartPlaceCode());
            info.setEndCountrySubdivisionCode(waybill.getToPlaceCode());

            LocationOpenApi.start(activity, new ShippingNoteInfo[]{info}, new WaybillDialogStartListener(this));
        });

    }

    /**
     * Sends the same shipping note as startTracking (waybill id, serial "0000", start and end
     * place codes), so the stop matches the note that was started.
     */
    public void stopTracking(String mAppKey, String mAppSecurity) {
        loadAppParamAndInit(mAppKey, mAppSecurity, () -> {
            // 关闭位置追踪
            ShippingNoteInfo info = new ShippingNoteInfo();
            info.setShippingNoteNumber(waybill.getWaybillId());
            info.setSerialNumber("0000");
            info.setStartCountrySubdivisionCode(waybill.getStartPlaceCode());
            info.setEndCountrySubdivisionCode(waybill.getToPlaceCode());

            LocationOpenApi.stop(activity, new ShippingNoteInfo[]{info}, new WaybillDialogStopListener(this));
        });

    }

    public AMapLocation getLastLocation() {

        return CmtApplication.getInstance().getLastLocation();
    }

    /**
     * Error code 12 gets a message asking to enable the app's location permission. Any other code
     * is appended, so code 4 gives "获取定位失败，错误码：4". With no error location, only the bare failure
     * text is returned.
     */
    public String getLocationErrorMessage() {
        AMapLocation location = CmtApplication.getInstance().getErrorLocation();
        if (location != null) {
            if (location.getErrorCode() == 12) {
                return "获取定位失败，请在设备的设置中开启app的定位权限";
            }
            return "获取定位失败，错误码：" + location.getErrorCode();
        } else {
            return "获取定位失败";
        }
    }

    public abstract void onActionSelected(String action);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CmtApplication.getInstance().removeLocationListener(this);
        visible = false;
    }

    /**
     * If the parameters are null or have an empty app security, this only logs: neither init nor
     * success happens, so start or stop does nothing. Otherwise success is handed to
     * WaybillDialogSuccessRunListener along with init.
     */
    public void loadAppParamAndInit(String mAppKey, String mAppSecurity, Runnable success) {

        AppParamFetcher.getInstance();
        AppParamFetcher.fetchAppParam(mAppKey, mAppSecurity, appParam -> {
                    if (appParam == null || TextUtils.isEmpty(appParam.getAppSecurity())) {
                        Logger.info("NtoccSDK", "appParam is null");
                    } else {
                        Logger.info("NtoccSDK", "initSDK " + appParam.getEnterpriseSenderCode());
                        LocationOpenApi.init(activity, "com.example.logistics", appParam.getAppSecurity(),
                                appParam.getEnterpriseSenderCode(), appParam.getEnvironment(),
                                new WaybillDialogSuccessRunListener(this, success));

                    }
                });


    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The cast throws unless the host context is a BaseActivity.
        activity = (BaseActivity) getContext();
        waybill = getArguments().getParcelable(waybillKey);

        // Added here and removed in onDestroyView, so the listener and the visible flag follow the
        // dialog's view lifetime.
        CmtApplication.getInstance().addLocationListener(this);
        visible = true;
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * Asks the user to confirm the action despite the given notice.
     */
    protected void showConfirmDialog(ApiException e) {

        // Only the positive button forwards "CONFIRM" to the subclass. The negative button and
        // cancelling just close the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(e.getErrorMsg())
                .setPositiveButton("确认无误", (dialog, which) -> {
                    dialog.dismiss();
                    this.onActionSelected("CONFIRM");
                })
                .setNegativeButton("返回修改", (dialog, which) -> dialog.dismiss())
                .setCancelable(true)
                .show();
    }

    /**
     * The first call fetches the expiry date behind a loading dialog and caches it. Later calls
     * open the picker at once with the cached value.
     */
    protected void showDatePicker(String prompt, long minDate, Consumer<BottomDatePickerDialogFragment> callback) {

        Date serverDate = this.serverDate;
        if (serverDate != null) {
            showDatePickerDialog(prompt, serverDate.getTime(), minDate, callback);
        } else {
            activity.showLoadingDialog();
            RxUtils.subscribeWithHandler(WaybillDeadline.getExpiryDate(waybill), date -> {
                activity.dismissLoading();
                this.serverDate = date;
                showDatePickerDialog(prompt, this.serverDate.getTime(), minDate, callback);
            }, e -> {

            });
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

    }

    /**
     * Takes millisecond values and passes them in whole seconds. For example, a currDate of
     * 1,700,000,000,999 ms becomes 1,700,000,000.
     */
    public void showDatePickerDialog(String prompt, long currDate, long minDate, Consumer<BottomDatePickerDialogFragment> callback) {
        DialogFragment pickerFragment = BottomDatePickerDialogFragment.newInstance(
                prompt,
                System.currentTimeMillis() / 1000,
                currDate / 1000,
                minDate / 1000,
                4,
                callback
        );
        FragmentManager fragmentManager = getFragmentManager();
        pickerFragment.show(fragmentManager, "DatePicker");
    }

    protected Double passThrough(Double aDouble) {
        return aDouble;
    }
}
