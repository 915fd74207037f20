/*
 * Ignores the emitted value, hides the loading indicator, then rebuilds the cashbook list view.
 */
package cmt.bratavik.com.lite.module.cashbook;

import io.reactivex.functions.Consumer;

class ListRefreshConsumer implements Consumer {

	final CashbookActivity activity;

	ListRefreshConsumer(CashbookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void accept(Object ret) throws Exception {
		activity.dismissLoading();
		activity.initListView();
	}
}
