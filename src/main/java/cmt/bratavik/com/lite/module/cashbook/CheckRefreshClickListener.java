/*
 * Click handler on CashbookCheckActivity that reports the click to VdsAgent and then starts its
 * refresh layout's automatic refresh. The refresh layout's own listener does the actual loading.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 账单复核刷新监听
 */
class CheckRefreshClickListener implements View.OnClickListener {
    final CashbookCheckActivity activity;

    CheckRefreshClickListener(CashbookCheckActivity cashbookCheckActivity) {
        this.activity = cashbookCheckActivity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        this.activity.mRefreshLayout.autoRefresh();
    }
}
