/*
 * Entry screen that offers three routes, wired through the view binding: go straight to
 * CertVerifyPreviewActivity, scan a QR code first, or leave. The QR route asks for camera
 * permission and launches CaptureActivity for a result. onActivityResult accepts the scan only
 * when the text splits into exactly two parts around "contractReferer=", and it stores the second
 * part before navigating.
 */
package cmt.bratavik.com.lite.module.verification;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import app.util.OptionalUtils;

import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.ActivityNavigator;
import cmt.bratavik.com.lite.util.PreferencesUtil;
import cmt.bratavik.com.lite.util.ToastUtils;

import com.chinawayltd.wlhy.hailuuo.R;
import com.google.zxing.activity.CaptureActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class VerifyGuideActivity extends BaseActivity {
    /**
     * Request code that sends the scanner's result to the QR branch of onActivityResult.
     */
    private static final int QR_SCAN_REQUEST = 0x111;

    /**
     * Finishes the guide after starting the preview, so pressing back from the preview does not
     * return here.
     */
    private void navigation() {
        ActivityNavigator.startActivity(this, CertVerifyPreviewActivity.class);
        finish();
    }

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.user_verification);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (QR_SCAN_REQUEST == requestCode) {
            Runnable errorAction = () -> ToastUtils.showToastRes(R.string.please_scan_qr_correctly);
            // Only that one result code with non-null data is parsed, and a cancel stays silent.
            // Any other code, a missing string, or a split that does not give exactly two parts
            // shows the scan-again toast. For example, "a?contractReferer=xyz" splits into two
            // parts and stores "xyz".
            if (161 == resultCode && data != null) {
                OptionalUtils.ifPresentOrElse(data.getStringExtra("qr_scan_result"),
                        s -> {
                            String[] parts = s.split("contractReferer=");
                            if (parts.length == 2) {
                                PreferencesUtil.setVegaReferer(parts[1]);
                                navigation();
                            } else {
                                errorAction.run();
                            }
                        },
                        errorAction);
            } else if (resultCode != Activity.RESULT_CANCELED) {
                errorAction.run();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_guide);
    }

    void onInstanceVerifyClick() {
        navigation();
    }

    void onQrVerifyClick() {
        new RxPermissions(this)
                .request(new String[]{Manifest.permission.CAMERA})
                .subscribe(granted -> {
                    // If the permission is refused, the system permission request is made directly
                    // and the scanner is not opened; the user has to tap again once permission is
                    // granted.
                    if (granted) {
                        startActivityForResult(new Intent(this, CaptureActivity.class), QR_SCAN_REQUEST);
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
                    }
                });
    }

    void onTemporaryUnverifyClick() {
        finish();
    }
}
