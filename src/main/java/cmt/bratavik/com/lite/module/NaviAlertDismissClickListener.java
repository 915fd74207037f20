/*
 * A plain click listener for the confirm button in the navigation tips dialog, which closes that
 * dialog.
 */
package cmt.bratavik.com.lite.module;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class NaviAlertDismissClickListener implements android.view.View.OnClickListener {

    final TrunkRouteCalculateActivity.NaviAlertDialog dialog;

    NaviAlertDismissClickListener(TrunkRouteCalculateActivity.NaviAlertDialog naviAlertDialog) {
        dialog = naviAlertDialog;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // The click is reported to the analytics agent before the dialog is dismissed.
        VdsAgent.onClick(this, view);
        dialog.dismiss();
    }
}
