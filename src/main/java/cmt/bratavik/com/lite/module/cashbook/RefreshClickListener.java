/*
 * Click handler on CashbookNewActivity that reports the click to VdsAgent and starts the refresh
 * layout's automatic refresh. The clicked view is made unclickable for the duration of the
 * autoRefresh() call.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class RefreshClickListener implements View.OnClickListener {
    final CashbookNewActivity activity;

    RefreshClickListener(CashbookNewActivity cashbookNewActivity) {
        this.activity = cashbookNewActivity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        view.setClickable(false);
        this.activity.mRefreshLayout.autoRefresh();
        view.setClickable(true);
    }
}
