/*
 * Splash screen that requests location permission, then storage and phone-state permissions, and
 * leaves through startLoginActivity or startMainActivity, each of which finishes the splash.
 * Checks start in onWindowFocusChanged whenever focus is gained while isPermisssionChecked is
 * false. Request results go to the Splash* consumers, and the rationale dialog offers a choice
 * between leaving and going to settings. onStop dismisses that dialog and clears the flag, so the
 * next focus gain checks again. A launch from a notification while isMultiActivity holds skips the
 * splash and opens the main screen at once.
 */
package cmt.bratavik.com.lite.module;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.android.schedulers.AndroidSchedulers;

import cmt.bratavik.com.lite.CmtApplication;
import cmt.bratavik.com.lite.database.OrmDBHelper;
import cmt.bratavik.com.lite.database.UserInfo;
import cmt.bratavik.com.lite.module.login.LoginActivity;
import cmt.bratavik.com.lite.module.main.MainActivity;
import cmt.bratavik.com.lite.ui.dialog.CustomDialog;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.util.PreferencesUtil;
import cmt.bratavik.com.lite.util.StatusBarUtils;

import com.chinawayltd.wlhy.hailuuo.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends RxAppCompatActivity {
    private static final boolean DEBUG = true;
    public static final String EXTRA_BOOL_IS_FROM_REGISTER = "is_from_register";
    CustomDialog mAlertDialog;
    private OrmDBHelper mOrmDBHelper;
    RxPermissions mRxPermissions;
    protected Unbinder mUnbinder;
    UserInfo mUserInfo;
    final String TAG = SplashActivity.class.getSimpleName();
    private boolean isFromNotification = false;
    boolean isPermisssionChecked = false;
    private String isFromNotificationTaskCode = "";

    final void showRationaleDialog() {
        // The dialog is built once and reused. onStop nulls it, so the next call after a stop
        // builds a new one.
        if(this.mAlertDialog == null) {
            this.mAlertDialog = new CustomDialog(this, false);
            this.mAlertDialog.setTitle(R.string.tips);
            this.mAlertDialog.setContentText(R.string.permission_desc);
            this.mAlertDialog.setLeftText(R.string.later);
            this.mAlertDialog.setLeftClickListener(new SplashRationaleExitListener(this));
            this.mAlertDialog.setRightText(R.string.go_setting);
            this.mAlertDialog.setRightClickListener(new SplashSettingsDialogListener(this));
        }

        // Repeated calls while the dialog is already open do not show it again.
        if(!this.mAlertDialog.isShowing()) {
            this.mAlertDialog.show();
        }

    }

    /**
     * Waits 1000 ms, then passes control to SplashUserInfoConsumer, unless the splash has been
     * destroyed (left with back) by then.
     */
    final void startBizActivity() {
        io.reactivex.Observable.timer(1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new SplashUserInfoConsumer(this));
    }

    final void startLoginActivity() {
        this.startActivity(new Intent(this, LoginActivity.class));
        this.finish();
    }

    final void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);

        // Passes on the notification flag and task code read in onCreate. The task code is null if
        // the launching intent had no such extra, because the read in onCreate replaces the ""
        // default.
        intent.putExtra("IS_FROM_NOTIFICATION", this.isFromNotification);
        intent.putExtra("IS_FROM_NOTIFICATION_TASKCODE", this.isFromNotificationTaskCode);
        this.startActivity(intent);
        this.finish();
    }

    public void checkLocationPermissions() {
        // Once location is recorded as checked, the location request is skipped and the storage
        // and phone request runs directly.
        if(PreferencesUtil.isLocationChecked(this)) {
            this.checkPermissions();
        } else {
            this.mRxPermissions.request(new String[]{"android.permission.ACCESS_FINE_LOCATION"}).subscribe(new SplashLocationPermissionConsumer(this));
        }

    }

    public void checkPermissions() {
        // The flag is set before the request, so focus regained when the system permission dialog
        // closes does not start another check.
        this.isPermisssionChecked = true;
        this.mRxPermissions.request(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"}).subscribe(new SplashPermissionResultConsumer(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.isFromNotification = this.getIntent().getBooleanExtra("IS_FROM_NOTIFICATION", false);
        this.isFromNotificationTaskCode = this.getIntent().getStringExtra("IS_FROM_NOTIFICATION_TASKCODE");
        // On this path no layout, binding or RxPermissions is set up, so mUnbinder and
        // mRxPermissions stay null.
        if(this.isFromNotification && CmtApplication.getInstance().isMultiActivity()) {
            this.startMainActivity();
        } else {
            this.setContentView(R.layout.activity_splash);
            StatusBarUtils.setStatusBarColor(this, this.getResources().getColor(R.color.C_0E161B));
            this.mUnbinder = ButterKnife.bind(this);
            this.mRxPermissions = new RxPermissions(this);
        }

    }

    @Override
    protected void onDestroy() {
        // mUnbinder is null after the notification shortcut in onCreate, hence the check.
        if(this.mUnbinder != null) {
            this.mUnbinder.unbind();
            this.mUnbinder = null;
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        Dialog alertDialog = this.mAlertDialog;
        if(alertDialog != null) {
            // The flag is cleared only when a dialog existed, so returning from settings or from
            // the background re-runs the checks on the next focus gain.
            this.isPermisssionChecked = false;
            alertDialog.dismiss();
            this.mAlertDialog = null;
        }

        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Logger.debug(this.TAG, "onWindowFocusChanged.hasFocus->" + hasFocus);
        // Only a focus gain after a reset of the flag starts the chain.
        if(hasFocus && !this.isPermisssionChecked) {
            this.checkLocationPermissions();
        }

    }
}
