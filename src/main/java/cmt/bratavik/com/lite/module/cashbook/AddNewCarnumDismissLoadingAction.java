/*
 * RxJava Action that, when run, calls dismissLoading() on the CashbookAddNewActivity it was built
 * with; it keeps no other state.
 */
package cmt.bratavik.com.lite.module.cashbook;

import io.reactivex.functions.Action;

class AddNewCarnumDismissLoadingAction implements Action {

	final CashbookAddNewActivity activity;

	AddNewCarnumDismissLoadingAction(CashbookAddNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() throws Exception {
		activity.dismissLoading();
	}
}
