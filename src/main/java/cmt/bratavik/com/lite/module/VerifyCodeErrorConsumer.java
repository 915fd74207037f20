/*
 * Handles a failed verify-code request by dismissing loading and showing a network hint. Unlike
 * SendCodeErrorConsumer, it leaves the timer and the get-code button alone.
 */
package cmt.bratavik.com.lite.module;

import io.reactivex.functions.Consumer;

class VerifyCodeErrorConsumer implements Consumer<Throwable> {

    final GetVerifyCodeActivity activity;

    VerifyCodeErrorConsumer(GetVerifyCodeActivity getverifycodeactivity) {
        activity = getverifycodeactivity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        activity.dismissLoading();
        activity.showNetworkHint();
    }
}
