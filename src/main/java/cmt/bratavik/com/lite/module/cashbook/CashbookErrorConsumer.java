/*
 * Reacts to a failed cashbook list load by hiding the loading indicator and showing the network
 * hint.
 */
package cmt.bratavik.com.lite.module.cashbook;

import io.reactivex.functions.Consumer;

class CashbookErrorConsumer implements Consumer<Throwable> {

	final CashbookActivity activity;

	CashbookErrorConsumer(CashbookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void accept(Throwable throwable) throws Exception {
		activity.dismissLoading();
		activity.showNetworkHint();
	}
}
