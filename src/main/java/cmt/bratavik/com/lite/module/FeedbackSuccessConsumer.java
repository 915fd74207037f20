package cmt.bratavik.com.lite.module;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.util.ToastUtils;

import com.chinawayltd.wlhy.hailuuo.R;

import io.reactivex.functions.Consumer;

//反馈成功回调 Consumer
class FeedbackSuccessConsumer implements Consumer<BaseResponseEntity> {
    final FeedbackActivity activity;

    FeedbackSuccessConsumer(FeedbackActivity activity) {
        this.activity = activity;
    }

    /**
     * Every reply closes the loading dialog. Only subCode 0 shows success and finishes; any other
     * shows the server's message and leaves the text for another try.
     */
    @Override public void accept(BaseResponseEntity baseResponseEntity) throws Exception {
        activity.dismissLoading();
        if (baseResponseEntity.getSubCode() == 0) {
            ToastUtils.showToast(activity.getString(R.string.feedback_success));
            activity.finish();
        } else {
            ToastUtils.showSubmitError(baseResponseEntity.getErrorMsg());
        }
    }
}
