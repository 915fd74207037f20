/*
 * Success callback for the icon-font load in CashbookNewActivity.onCreate. It accepts any emitted
 * value, calls dismissLoading, then calls initViews, which builds the list.
 */
package cmt.bratavik.com.lite.module.cashbook;

import io.reactivex.functions.Consumer;

class InitViewsConsumer implements Consumer {

    final CashbookNewActivity activity;

    InitViewsConsumer(CashbookNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object s) throws Exception {
        activity.dismissLoading();
        activity.initViews();
    }

}
