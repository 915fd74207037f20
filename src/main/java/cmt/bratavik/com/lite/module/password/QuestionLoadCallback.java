/*
 * Handles the reply to the question request. It always dismisses the loading dialog, then fills
 * the pages only when subCode is 0 and data is present. In every other case it shows the network
 * hint view.
 */
package cmt.bratavik.com.lite.module.password;

import android.view.View;

import io.reactivex.functions.Consumer;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.password.entity.QuestionDataEntity;

import com.growingio.android.sdk.autoburry.VdsAgent;

class QuestionLoadCallback implements Consumer<BaseResponseEntity<QuestionDataEntity>> {
    final ForgetPwdQuestionActivity mActivity;

    QuestionLoadCallback(ForgetPwdQuestionActivity activity) {
        mActivity = activity;
    }

    @Override
    public void accept(BaseResponseEntity<QuestionDataEntity> entity) throws Exception {
        mActivity.dismissLoading();
        // Both conditions must hold: a reply with subCode 0 but null data also takes the hint-view
        // branch.
        if (entity.getSubCode() == 0 && entity.getData() != null) {
            mActivity.setQuestionData(entity.getData());
        } else {
            mActivity.mNetWorkHintView.setVisibility(View.VISIBLE);
            // Reports the visibility change to the VdsAgent instrumentation hook right after it is
            // made.
            VdsAgent.onSetViewVisibility(mActivity.mNetWorkHintView, View.VISIBLE);
        }
    }
}
