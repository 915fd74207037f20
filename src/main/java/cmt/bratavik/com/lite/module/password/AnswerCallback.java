/*
 * Handles the server reply to the submitted security-question answers. It dismisses the loading
 * dialog, then reuses the question screen's own Intent so extras such as phone carry over. A
 * "success" result opens SetPwdActivity with the returned ticket and closes the question screen.
 * Any other result opens ErrorMsgActivity and leaves the question screen underneath. When the
 * reply has no data, only the dialog is dismissed.
 */
package cmt.bratavik.com.lite.module.password;

import android.content.Intent;

import io.reactivex.functions.Consumer;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.ErrorMsgActivity;
import cmt.bratavik.com.lite.module.password.entity.AnswerResponseData;

class AnswerCallback implements Consumer<BaseResponseEntity<AnswerResponseData>> {
    final ForgetPwdQuestionActivity mActivity;

    AnswerCallback(ForgetPwdQuestionActivity activity) {
        mActivity = activity;
    }

    @Override
    public void accept(BaseResponseEntity<AnswerResponseData> answerQuestionEntityBaseResponseEntity) throws Exception {
        mActivity.dismissLoading();
        // getIntent returns the Intent that started the question screen, and setClass retargets
        // that same object, so every extra it holds goes to the next screen.
        Intent intent = mActivity.getIntent();
        if (answerQuestionEntityBaseResponseEntity.getData() != null) {
            if (answerQuestionEntityBaseResponseEntity.getData().getResult().equals("success")) {
                intent.setClass(mActivity, SetPwdActivity.class);
                // SetPwdActivity reads the ticket under this key in initData and encrypts it
                // before sending.
                intent.putExtra(SetPwdActivity.EXTRA_STR_TICKET, answerQuestionEntityBaseResponseEntity.getData().getTicket());
                mActivity.startActivity(intent);
                mActivity.finish();
            } else {
                intent.setClass(mActivity, ErrorMsgActivity.class);
                mActivity.startActivity(intent);
            }
        }
    }
}
