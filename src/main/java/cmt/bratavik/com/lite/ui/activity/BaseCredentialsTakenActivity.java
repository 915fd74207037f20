/*
 * Runs a camera screen for photographing a licence, with a help guide that can replace the camera
 * view. onCreate sets the layout and wires every button to a CameraActionListener keyed by a
 * click-type constant. It then fills the guide texts from the subclass's getTakenType and checks
 * the camera permission. If permission is already held, the camera starts. Otherwise
 * EasyPermissions asks and routes the answer through onRequestPermissionsResult to
 * onPermissionsGranted or onPermissionsDenied, and a permanent denial opens a settings dialog
 * whose result returns in onActivityResult. mFlashState, shared by the flash and help clicks,
 * records whether the torch is on.
 */
package cmt.bratavik.com.lite.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.FlashUtils;

import cmt.bratavik.com.lite.ui.view.CameraLayout;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import com.chinawayltd.wlhy.hailuuo.R;

import java.util.List;

public abstract class BaseCredentialsTakenActivity extends Activity implements CameraLayout.PictureTakenListener,
        EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    /**
     * Click types select the branch in CameraActionListener.onClick and must stay distinct from
     * one another.
     */
    private static final int CLICK_TYPE_HELP = 0X1;
    private static final int CLICK_TYPE_TAKEN_PIC = 0X2;
    private static final int CLICK_TYPE_FLASH_LIGHT = 0X3;
    private static final int CLICK_TYPE_I_KNOW = 0X4;
    private static final int CLICK_CANCEL = 0X5;
    /**
     * Values a subclass returns from getTakenType; any other value leaves the tips and guide texts
     * unset.
     */
    protected static final int TYPE_DRIVING_LICENSE = 0X1;
    protected static final int TYPE_VEHICLE_LICENSE = 0X2;
    /**
     * Request code given to EasyPermissions for the camera request.
     */
    private static final int RC_CAMERA_PERM = 0X66;
    /**
     * Request code of the app-settings dialog, matched in onActivityResult.
     */
    private static final int REQ_CODE = 0XFA;

    private CameraLayout mCameraLayout;
    private View mHelperContent;
    private ImageView mFlashLight;
    /**
     * True while the torch is taken to be on; flash clicks flip it, and the help click and every
     * resume clear it.
     */
    private boolean mFlashState;

    /**
     * Starts the camera at once if permission is already granted; otherwise the answer arrives
     * later through onRequestPermissionsResult.
     */
    private void checkPermission() {
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms[0])) {
            mCameraLayout.startCamera();
            return;
        }
        EasyPermissions.requestPermissions(
                this,
                getString(R.string.label_rationale_camera),
                RC_CAMERA_PERM,
                perms);
    }

    private void closeGuide() {
        mCameraLayout.setVisibility(View.VISIBLE);
        mHelperContent.setVisibility(View.GONE);
    }


    private void initView(Bundle savedInstanceState) {
        mHelperContent = findViewById(R.id.help_content);
        mCameraLayout = (CameraLayout) findViewById(R.id.camera_layout);
        mCameraLayout.setHelpClickListener(new CameraActionListener(CLICK_TYPE_HELP));
        mCameraLayout.setPictureTakenListener(this);
        findViewById(R.id.camera_taken).setOnClickListener(new CameraActionListener(CLICK_TYPE_TAKEN_PIC));
        mFlashLight = (ImageView) findViewById(R.id.camera_flash);
        // Without a flash, the flash button is hidden and gets no listener.
        if (FlashUtils.hasFlash(this)) {
            mFlashLight.setOnClickListener(new CameraActionListener(CLICK_TYPE_FLASH_LIGHT));
        } else {
            mFlashLight.setVisibility(View.GONE);
        }
        findViewById(R.id.i_know_action).setOnClickListener(new CameraActionListener(CLICK_TYPE_I_KNOW));
        findViewById(R.id.camera_cancel).setOnClickListener(new CameraActionListener(CLICK_CANCEL));
        int type = getTakenType();
        int title;
        int prompt;
        int image;
        // default is listed first but is taken only when the type matches neither case; it returns
        // before setTips, leaving the tips, prompt and sample image unset.
        switch (type) {
            default:
                return;
            case TYPE_DRIVING_LICENSE:
                title = R.string.label_credential_driving_title;
                prompt = R.string.label_credential_driving_prompt;
                image = R.mipmap.img_help_jiashi;
                break;
            case TYPE_VEHICLE_LICENSE:
                title = R.string.label_credential_vehicle_title;
                prompt = R.string.label_credential_vehicle_prompt;
                image = R.mipmap.img_help_xingshi;

                break;
        }
        mCameraLayout.setTips(getString(title), getString(prompt));
        ((TextView) findViewById(R.id.help_prompt)).setText(prompt);
        ((ImageView) findViewById(R.id.license_sample)).setImageResource(image);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE) {
            // Result code 16062 finishes the activity; any other code checks the permission again,
            // which starts the camera if it is now granted.
            if (16062 == resultCode) {
                finish();
            } else {
                checkPermission();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the guide; only a press while the camera is showing leaves the
        // activity.
        if (mHelperContent.getVisibility() == View.VISIBLE) {
            closeGuide();
        } else {
            super.onBackPressed();
        }
    }

    protected abstract int getTakenType();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_credentials_activity);
        initView(savedInstanceState);
        checkPermission();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A permanent denial sends the user to app settings under REQ_CODE; an ordinary denial
        // closes the screen.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
            builder.setTitle(R.string.label_user_permission);
            builder.setRationale(R.string.label_rationale_camera);
            builder.setNegativeButton(R.string.cancel);
            builder.setPositiveButton(R.string.label_to_setting);
            builder.setRequestCode(REQ_CODE);
            builder.build().show();
        } else {
            finish();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        mCameraLayout.startCamera();
    }

    /**
     * Redeclared abstract so every subclass must handle the captured bitmap.
     */
    @Override
    public abstract void onTaken(Bitmap bitmap);

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {
        // Declining the rationale closes the screen.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Hands the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume treats the torch as off.
        mFlashState = false;
    }

    private class CameraActionListener implements View.OnClickListener {
        private int clickType;

        CameraActionListener(int type) {
            clickType = type;
        }

        @Override
        public void onClick(View v) {
            // Each listener instance handles one fixed click type chosen at construction.
            switch (clickType) {
                case CLICK_TYPE_HELP:
                    mCameraLayout.setVisibility(View.GONE);
                    mHelperContent.setVisibility(View.VISIBLE);
                    // Opening the guide turns the torch off and syncs the icon and flag, but only
                    // on devices with a flash.
                    if (FlashUtils.hasFlash(BaseCredentialsTakenActivity.this)) {
                        mCameraLayout.turnOffFlash();
                        mFlashLight.setImageResource(R.mipmap.ic_lightning_off);
                        mFlashState = false;
                    }
                    break;
                case CLICK_TYPE_FLASH_LIGHT:
                    if (mFlashState) {
                        mCameraLayout.turnOffFlash();
                        mFlashLight.setImageResource(R.mipmap.ic_lightning_off);
                    } else {
                        mCameraLayout.turnOnFlash();
                        mFlashLight.setImageResource(R.mipmap.ic_lightning_on);
                    }
                    // Flipped after the branch, so the branch tests the state before this click:
                    // starting from off, one click turns the torch on and sets true.
                    mFlashState = !mFlashState;
                    break;
                case CLICK_TYPE_TAKEN_PIC:
                    mCameraLayout.capture();
                    break;
                case CLICK_TYPE_I_KNOW:
                    closeGuide();
                    break;
                case CLICK_CANCEL:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }
}
