/*
 * Forwards checked-state changes of a SetPwdActivity toggle to changePwdShow, passing the button
 * and its new state unchanged.
 */
package cmt.bratavik.com.lite.module.password;

import android.widget.CompoundButton;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class PwdVisibilityToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SetPwdActivity_ViewBinding binding;
    final SetPwdActivity activity;

    PwdVisibilityToggleListener(SetPwdActivity_ViewBinding binding, SetPwdActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The event goes to the GrowingIO agent before the activity sees it, so it is tracked even
        // if the handler throws.
        VdsAgent.onCheckedChanged(this,compoundButton,b);
        activity.changePwdShow(compoundButton, b);
    }
}
