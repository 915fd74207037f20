/*
 * When the Long arrives, this consumer marks CommonWebActivity's load as failed and runs its
 * net-error handling; the Long's value is ignored.
 */
package cmt.bratavik.com.lite.module;

class NetTimeoutConsumer implements io.reactivex.functions.Consumer<Long> {
    final CommonWebActivity activity;

    NetTimeoutConsumer(CommonWebActivity commonWebActivity) {
        this.activity = commonWebActivity;
    }

    @Override
    public void accept(Long l) throws Exception {
        this.activity.mIsErr = true;
        this.activity.onNetError();
    }
}
