/*
 * Ready handler for CashbookDetailNewActivity: ignores the emitted value, dismisses the loading
 * dialog, then builds the views.
 */
package cmt.bratavik.com.lite.module.cashbook;

import io.reactivex.functions.Consumer;

class DetailInitViewConsumer implements Consumer {
    private final CashbookDetailNewActivity activity;

    DetailInitViewConsumer(CashbookDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) throws Exception {
        activity.dismissLoading();
        activity.initView();
    }
}
