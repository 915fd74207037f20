/*
 * Error callback for a ForgetPwdQuestionActivity request: for any Throwable it hides the loading
 * indicator, then shows the network hint.
 */
package cmt.bratavik.com.lite.module.password;

import io.reactivex.functions.Consumer;

class ForgetPwdErrorConsumer implements Consumer<Throwable> {
    final ForgetPwdQuestionActivity activity;

    ForgetPwdErrorConsumer(ForgetPwdQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        activity.dismissLoading();
        activity.showNetworkHint();
    }
}
