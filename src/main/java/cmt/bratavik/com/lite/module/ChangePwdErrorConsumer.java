/*
 * Error path for ChangePwdActivity's request: shows the network hint and closes the loading
 * dialog; the Throwable is not inspected.
 */
package cmt.bratavik.com.lite.module;

class ChangePwdErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    final ChangePwdActivity activity;

    ChangePwdErrorConsumer(ChangePwdActivity changePwdActivity) {
        this.activity = changePwdActivity;
    }

    @Override
    public void accept(Throwable th) throws Exception {
        this.activity.showNetworkHint();
        this.activity.dismissLoading();
    }
}
