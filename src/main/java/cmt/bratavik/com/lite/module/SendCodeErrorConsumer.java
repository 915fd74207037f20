/*
 * Handles a failed send-code request. It dismisses loading, calls stopTimer, re-enables the
 * get-code button so the user can retry, and shows a network hint.
 */
package cmt.bratavik.com.lite.module;

import io.reactivex.functions.Consumer;

class SendCodeErrorConsumer implements Consumer<Throwable> {

    final GetVerifyCodeActivity activity;

    SendCodeErrorConsumer(GetVerifyCodeActivity getverifycodeactivity) {
        activity = getverifycodeactivity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        activity.dismissLoading();
        activity.stopTimer();
        activity.mGetVerifyCodeBtn.setEnabled(true);
        activity.showNetworkHint();
    }
}
