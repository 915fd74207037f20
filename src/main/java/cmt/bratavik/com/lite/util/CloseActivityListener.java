/*
 * Dialog click listener that passes the click to VdsAgent, then calls CommonUtils.openAppSettings
 * with the activity captured at construction; DialogHelper uses it for the permission dialog's
 * right button.
 */
package cmt.bratavik.com.lite.util;

import android.app.Activity;
import android.content.DialogInterface;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CloseActivityListener implements DialogInterface.OnClickListener {
    final Activity activity;

    CloseActivityListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        CommonUtils.openAppSettings(activity);
    }
}
