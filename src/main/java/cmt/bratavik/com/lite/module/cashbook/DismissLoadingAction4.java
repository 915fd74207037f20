package cmt.bratavik.com.lite.module.cashbook;

import io.reactivex.functions.Action;

/**
 * Hides the loading dialog and does nothing else.
 */
class DismissLoadingAction4 implements Action {
    private final CashbookActivity activity;

    DismissLoadingAction4(CashbookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() throws Exception {
        activity.dismissLoading();
    }
}
