/*
 * Error path of the password login request: for any failure it clears isLogining so a retry can
 * start, hides the loading indicator and shows the network hint.
 */
package cmt.bratavik.com.lite.module.login;

class LoginErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    final LoginActivity activity;

    LoginErrorConsumer(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        activity.isLogining = false;
        activity.dismissLoading();
        activity.showNetworkHint();
    }
}
