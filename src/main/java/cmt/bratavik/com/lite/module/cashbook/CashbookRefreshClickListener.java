/*
 * Click listener that asks the CashbookActivity's mRefreshLayout to auto-refresh on each click;
 * the field is read at click time, so it must already be set when a click arrives.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class CashbookRefreshClickListener implements View.OnClickListener {

	final CashbookActivity activity;

	CashbookRefreshClickListener(CashbookActivity activity) {
		this.activity = activity;
	}

	@Override
	@Instrumented
	public void onClick(View view) {
		// GrowingIO click tracking runs before the click is handled.
		VdsAgent.onClick(this, view);
		activity.mRefreshLayout.autoRefresh();
	}
}
