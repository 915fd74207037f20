/*
 * Click listener for the permission dialog's left button: it reports the click to VdsAgent, then
 * finishes the captured activity only when finishOnClick was true; otherwise it does nothing
 * further.
 */
package cmt.bratavik.com.lite.util;

import android.app.Activity;
import android.content.DialogInterface;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class FinishActivityListener implements DialogInterface.OnClickListener {
    final boolean finishOnClick;
    final Activity activity;

    FinishActivityListener(boolean finishOnClick, Activity activity) {
        this.finishOnClick = finishOnClick;
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        if (this.finishOnClick) {
            activity.finish();
        }
    }
}
