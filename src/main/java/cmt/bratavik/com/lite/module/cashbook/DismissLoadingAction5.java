package cmt.bratavik.com.lite.module.cashbook;

import io.reactivex.functions.Action;

class DismissLoadingAction5 implements Action {

	final CashbookAddNewActivity activity;

	DismissLoadingAction5(CashbookAddNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() throws Exception {
		activity.dismissLoading();
	}
}
