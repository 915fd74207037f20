/*
 * Exit button of the splash alert dialog: it reports the click to the analytics agent, sets
 * isPermisssionChecked back to false, dismisses mAlertDialog and finishes the splash activity.
 */
package cmt.bratavik.com.lite.module;

import android.content.DialogInterface;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class SplashRationaleExitListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;

    SplashRationaleExitListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialogInterface, int i) {
        VdsAgent.onClick(this, dialogInterface, i);
        activity.isPermisssionChecked = false;
        activity.mAlertDialog.dismiss();
        activity.finish();
    }
}
