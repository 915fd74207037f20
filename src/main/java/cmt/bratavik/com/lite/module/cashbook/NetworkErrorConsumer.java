/*
 * Failure callback for the icon-font load in CashbookNewActivity.onCreate. It calls dismissLoading
 * and showNetworkHint instead of initViews, so the list is not built.
 */
package cmt.bratavik.com.lite.module.cashbook;

import io.reactivex.functions.Consumer;

class NetworkErrorConsumer implements Consumer<Throwable> {

    final CashbookNewActivity activity;

    NetworkErrorConsumer(CashbookNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        activity.dismissLoading();
        activity.showNetworkHint();
    }
}
