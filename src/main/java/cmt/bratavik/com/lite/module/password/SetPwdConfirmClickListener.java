/*
 * Passes a debounced tap on the SetPwdActivity confirm view to onConfirmClick;
 * DebouncingOnClickListener drops rapid repeat taps.
 */
package cmt.bratavik.com.lite.module.password;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SetPwdConfirmClickListener extends DebouncingOnClickListener {
    final SetPwdActivity_ViewBinding binding;
    final SetPwdActivity activity;

    SetPwdConfirmClickListener(SetPwdActivity_ViewBinding binding, SetPwdActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onConfirmClick();
    }
}
