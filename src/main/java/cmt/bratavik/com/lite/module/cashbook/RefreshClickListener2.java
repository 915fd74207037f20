package cmt.bratavik.com.lite.module.cashbook;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class RefreshClickListener2 implements View.OnClickListener {

	final CashbookActivity activity;

	RefreshClickListener2(CashbookActivity activity) {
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
