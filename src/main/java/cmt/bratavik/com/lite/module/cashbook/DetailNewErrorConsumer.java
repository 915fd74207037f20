/*
 * Handles a failed request on CashbookDetailNewActivity by printing the stack trace and dismissing
 * the loading dialog, without telling the user.
 */
package cmt.bratavik.com.lite.module.cashbook;

import io.reactivex.functions.Consumer;

class DetailNewErrorConsumer implements Consumer<Throwable>{
    private final CashbookDetailNewActivity activity;

    DetailNewErrorConsumer(CashbookDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        activity.dismissLoading();
    }
}
