/*
 * Passes a debounced tap on the confirm view to ForgetPwdQuestionActivity.OnConfirm;
 * DebouncingOnClickListener drops rapid repeat taps before doClick is reached.
 */
package cmt.bratavik.com.lite.module.password;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ForgetPwdConfirmClickListener extends DebouncingOnClickListener {
    final ForgetPwdQuestionActivity_ViewBinding binding;
    final ForgetPwdQuestionActivity activity;

    ForgetPwdConfirmClickListener(ForgetPwdQuestionActivity_ViewBinding binding, ForgetPwdQuestionActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.OnConfirm();
    }
}
