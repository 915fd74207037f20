/*
 * Routes the confirm tap on the verify-code screen from the view binding to GetVerifyCodeActivity;
 * both are kept from construction, and each tap the debouncer accepts becomes one onClickConfirm
 * call.
 */
package cmt.bratavik.com.lite.module;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced confirm tap; a quick double tap calls onClickConfirm only once.
 */
class ConfirmClickListener extends DebouncingOnClickListener{

    final GetVerifyCodeActivity_ViewBinding binding;
    final GetVerifyCodeActivity activity;

    ConfirmClickListener(GetVerifyCodeActivity_ViewBinding getverifycodeactivity_viewbinding, GetVerifyCodeActivity getverifycodeactivity) {
        super();
        binding = getverifycodeactivity_viewbinding;
        activity = getverifycodeactivity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickConfirm();
    }
}
