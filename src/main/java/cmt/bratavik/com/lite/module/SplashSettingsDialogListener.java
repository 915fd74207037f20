/*
 * Settings button of the splash alert dialog: it reports the click, opens the app's system
 * settings page through CommonUtils, dismisses mAlertDialog and sets isPermisssionChecked back to
 * false. The splash activity stays open.
 */
package cmt.bratavik.com.lite.module;

import android.content.DialogInterface;

import cmt.bratavik.com.lite.util.CommonUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class SplashSettingsDialogListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;

    SplashSettingsDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialogInterface, int i) {
        VdsAgent.onClick(this, dialogInterface, i);
        CommonUtils.openAppSettings(activity);
        activity.mAlertDialog.dismiss();
        activity.isPermisssionChecked = false;
    }
}
