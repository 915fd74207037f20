/*
 * An RxJava consumer of a Long emission that marks the ad page as failed and then calls the
 * activity's onNetError.
 */
package cmt.bratavik.com.lite.module;

import io.reactivex.functions.Consumer;

class NetErrorConsumer implements Consumer<Long> {

    final ADCommonWebActivity activity;

    NetErrorConsumer(ADCommonWebActivity adcommonwebactivity) {
        activity = adcommonwebactivity;
    }

    @Override
    public void accept(Long long1) throws Exception {
        activity.mIsErr = true;
        activity.onNetError();
    }
}
