/*
 * Routes left title-button clicks to titleLeftBtnOnClick, with the same behaviour as
 * TitleLeftClickListener.
 */
package cmt.bratavik.com.lite.ui.activity;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class TitleLeftClickListenerAlt implements View.OnClickListener {
    final BaseActivity activity;

    TitleLeftClickListenerAlt(BaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to VdsAgent before the activity's handler runs, which is the same
        // order as the other title listeners.
        VdsAgent.onClick(this, view);
        activity.titleLeftBtnOnClick();
    }
}
