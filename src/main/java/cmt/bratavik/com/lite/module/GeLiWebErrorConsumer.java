/*
 * Puts GeLiWebActivity into its error state each time a Long value arrives; the value itself is
 * ignored.
 */
package cmt.bratavik.com.lite.module;

import io.reactivex.functions.Consumer;

/**
 * Web请求错误处理
 */
class GeLiWebErrorConsumer implements Consumer<Long> {

    final GeLiWebActivity activity;

    GeLiWebErrorConsumer(GeLiWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Long throwable) throws Exception {
        // The flag is set before onNetError runs, so that method already sees mIsErr as true.
        this.activity.mIsErr = true;
        this.activity.onNetError();
    }
}
