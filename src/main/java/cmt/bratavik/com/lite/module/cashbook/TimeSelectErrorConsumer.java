/*
 * Failure path on the time-select screen. It closes the loading dialog, marks the refresh as
 * failed and shows the network hint. It then calls the same handler a time-select click triggers.
 */
package cmt.bratavik.com.lite.module.cashbook;

import io.reactivex.functions.Consumer;

class TimeSelectErrorConsumer implements Consumer<Throwable>{
    private final CashBookTimeSelectActivity activity;

    TimeSelectErrorConsumer(CashBookTimeSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        activity.dismissLoading();
        activity.mRefreshLayout.finishRefresh(false);
        activity.showNetworkHint();

        activity.onTimeSelectClicked();
    }
}
