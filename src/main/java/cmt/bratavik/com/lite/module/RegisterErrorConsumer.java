/*
 * Error path for RegisterOrForgetActivity's request: shows the network hint, then closes the
 * loading dialog; the Throwable is ignored.
 */
package cmt.bratavik.com.lite.module;

class RegisterErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    final RegisterOrForgetActivity activity;

    RegisterErrorConsumer(RegisterOrForgetActivity registerOrForgetActivity) {
        this.activity = registerOrForgetActivity;
    }

    @Override
    public void accept(Throwable th) throws Exception {
        this.activity.showNetworkHint();
        this.activity.dismissLoading();
    }
}
