/*
 * Routes clicks on the title bar's left button to the activity's titleLeftBtnOnClick.
 */
package cmt.bratavik.com.lite.ui.activity;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class TitleLeftClickListener implements View.OnClickListener {
    final BaseActivity activity;

    TitleLeftClickListener(BaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // The click is reported to GrowingIO's VdsAgent first, so it is recorded before the
        // activity's handler runs.
        VdsAgent.onClick(this, view);
        activity.titleLeftBtnOnClick();
    }
}
