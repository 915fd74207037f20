/*
 * Error path for ModifyPhoneActivity's request: closes the loading dialog, then shows the network
 * hint; the Throwable is ignored.
 */
package cmt.bratavik.com.lite.module;

class ModifyPhoneErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    final ModifyPhoneActivity activity;

    ModifyPhoneErrorConsumer(ModifyPhoneActivity modifyPhoneActivity) {
        this.activity = modifyPhoneActivity;
    }

    @Override
    public void accept(Throwable th) throws Exception {
        this.activity.dismissLoading();
        this.activity.showNetworkHint();
    }
}
