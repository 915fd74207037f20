/*
 * Error callback for a SetPwdActivity request: any Throwable hides the loading indicator and then
 * shows the network hint.
 */
package cmt.bratavik.com.lite.module.password;

import io.reactivex.functions.Consumer;

class SetPwdChangeErrorConsumer implements Consumer<Throwable> {
    final SetPwdActivity activity;

    SetPwdChangeErrorConsumer(SetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        activity.dismissLoading();
        activity.showNetworkHint();
    }
}
