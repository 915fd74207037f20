/*
 * Click listener that first reports the click to VdsAgent and then dismisses the truck list popup
 * it was built with.
 */
package cmt.bratavik.com.lite.module;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class DismissClickListener implements View.OnClickListener {
    final TruckParamsActivity.TruckListPopupWindow dialog;

    DismissClickListener(final TruckParamsActivity.TruckListPopupWindow dialog) {
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(final View view) {
        // The agent is called before dismissal, so it sees the click while the popup is still
        // open.
        VdsAgent.onClick(this, view);
        this.dialog.dismiss();
    }
}
