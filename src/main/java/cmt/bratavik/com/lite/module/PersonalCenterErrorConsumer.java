/*
 * Error path for OldPersonalCenterActivity's requests: closes the loading dialog, then shows the
 * network hint; the Throwable is ignored.
 */
package cmt.bratavik.com.lite.module;

class PersonalCenterErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    final OldPersonalCenterActivity activity;

    PersonalCenterErrorConsumer(OldPersonalCenterActivity oldPersonalCenterActivity) {
        this.activity = oldPersonalCenterActivity;
    }

    @Override
    public void accept(Throwable th) throws Exception {
        this.activity.dismissLoading();
        this.activity.showNetworkHint();
    }
}
