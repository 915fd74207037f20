package cmt.bratavik.com.lite.module;

import io.reactivex.functions.Consumer;

// 反馈失败 consumer
class FeedbackErrorConsumer implements Consumer<Throwable> {
    final FeedbackActivity activity;

    FeedbackErrorConsumer(FeedbackActivity activity) {
        this.activity = activity;
    }

    /**
     * Every failure of the feedback call, whatever its type, closes the loading dialog and shows
     * the same network hint.
     */
    @Override public void accept(Throwable throwable) throws Exception {
        activity.dismissLoading();
        activity.showNetworkHint();
    }
}
