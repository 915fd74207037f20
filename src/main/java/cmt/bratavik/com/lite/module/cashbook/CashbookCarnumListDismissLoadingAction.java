/*
 * RxJava Action bound to one CashbookActivity; each run calls that activity's dismissLoading(), so
 * it acts on whatever activity reference was passed at construction.
 */
package cmt.bratavik.com.lite.module.cashbook;

import io.reactivex.functions.Action;

/**
 * Hides the loading dialog and does nothing else.
 */
class CashbookCarnumListDismissLoadingAction implements Action {
    private final CashbookActivity activity;

    CashbookCarnumListDismissLoadingAction(CashbookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() throws Exception {
        activity.dismissLoading();
    }
}
