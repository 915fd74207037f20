/*
 * Error path for the question request sent by ForgetPwdQuestionActivity.getQuestion: it closes the
 * loading dialog and reveals the hint view where the questions would be.
 */
package cmt.bratavik.com.lite.module.password;

import android.view.View;

import io.reactivex.functions.Consumer;

import cmt.bratavik.com.lite.util.NetworkUtils;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

class QuestionLoadErrorCallback implements Consumer<Throwable> {
    final ForgetPwdQuestionActivity mActivity;

    QuestionLoadErrorCallback(ForgetPwdQuestionActivity activity) {
        mActivity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Runs first, so the dialog is closed even if a later step throws.
        mActivity.dismissLoading();
        mActivity.showNetworkHint();
        // Visibility is set and then reported to VdsAgent, as in QuestionLoadCallback's failure
        // branch.
        mActivity.mNetWorkHintView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mActivity.mNetWorkHintView, View.VISIBLE);
        // The hint text depends on connectivity: a network error when a connection is available,
        // no connection otherwise.
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            //网络出错
            mActivity.mNetworkHintTv.setText(R.string.network_error_hint_in_bg);
        } else {
            //无网络连接
            mActivity.mNetworkHintTv.setText(R.string.no_net_hint_in_bg);
        }

    }
}
