/*
 * RxJava Consumer of a Disposable that shows the loading dialog on the CashbookAddNewActivity it
 * holds; the Disposable argument itself is ignored.
 */
package cmt.bratavik.com.lite.module.cashbook;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

class AddNewCarnumShowLoadingConsumer implements Consumer<Disposable> {

	final CashbookAddNewActivity activity;

	AddNewCarnumShowLoadingConsumer(CashbookAddNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void accept(Disposable disposable) throws Exception {
		activity.showLoadingDialog();
	}
}
