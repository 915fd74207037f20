/*
 * Ready handler for CashbookAddNewActivity: ignores the emitted value, dismisses the loading
 * dialog, then builds the views.
 */
package cmt.bratavik.com.lite.module.cashbook;

import io.reactivex.functions.Consumer;

class InitViewConsumer implements Consumer{
    private final CashbookAddNewActivity activity;

    InitViewConsumer(CashbookAddNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) throws Exception {
        activity.dismissLoading();
        activity.initView();
    }
}
