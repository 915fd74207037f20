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
     * Only subCode 0 closes the loading dialog, shows success and finishes. Any other subCode
     * leaves the screen unchanged.
     */
    @Override public void accept(BaseResponseEntity baseResponseEntity) throws Exception {
        if (baseResponseEntity.getSubCode() == 0) {
            activity.dismissLoading();
            ToastUtils.showToast(activity.getString(R.string.feedback_success));
            activity.finish();
        }
    }
}
