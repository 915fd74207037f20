/*
 * Forwards a CompoundButton check change to ChangePwdActivity.changeNewPwdShow, passing the button
 * and its new checked state unchanged. VdsAgent is told about the change first, before the
 * activity reacts to it.
 */
package cmt.bratavik.com.lite.module;

import android.widget.CompoundButton;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class ChangeNewPwdCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ChangePwdActivity activity;
    final ChangePwdActivity_ViewBinding binding;

    ChangeNewPwdCheckedListener(ChangePwdActivity_ViewBinding changePwdActivity_ViewBinding, ChangePwdActivity changePwdActivity) {
        this.binding = changePwdActivity_ViewBinding;
        this.activity = changePwdActivity;
    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        VdsAgent.onCheckedChanged(this, compoundButton, z);
        this.activity.changeNewPwdShow(compoundButton, z);
    }
}
