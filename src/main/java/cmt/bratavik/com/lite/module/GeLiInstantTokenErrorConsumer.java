/*
 * Error path of the instant-token request: it prints the stack trace and shows the same failure
 * toast as a non-zero reply code, and loads no page.
 */
package cmt.bratavik.com.lite.module;

import cmt.bratavik.com.lite.util.ToastUtils;

import com.chinawayltd.wlhy.hailuuo.R;

import io.reactivex.functions.Consumer;

class GeLiInstantTokenErrorConsumer implements Consumer<Throwable> {
    final GeLiWebActivity activity;

    GeLiInstantTokenErrorConsumer(GeLiWebActivity activity) {
        this.activity = activity;
    }

    @Override public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        ToastUtils.showToastRes(R.string.get_instant_token_failed);
    }
}
