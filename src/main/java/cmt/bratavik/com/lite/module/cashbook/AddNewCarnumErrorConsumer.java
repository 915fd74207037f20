/*
 * Reports a failed plate-list chain: logs the trace, hides the loading indicator, and shows the
 * throwable's message as a toast.
 */
package cmt.bratavik.com.lite.module.cashbook;

import cmt.bratavik.com.lite.util.ToastUtils;

import io.reactivex.functions.Consumer;

class AddNewCarnumErrorConsumer implements Consumer<Throwable> {

	final CashbookAddNewActivity activity;

	AddNewCarnumErrorConsumer(CashbookAddNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void accept(Throwable throwable) throws Exception {
		throwable.printStackTrace();
		// Loading is dismissed here because the success path has no failure branch for thrown
		// errors.
		activity.dismissLoading();
		ToastUtils.showToast(throwable.getMessage());
	}
}
