/*
 * A ButterKnife debounced click listener for GetVerifyCodeActivity's get-code view. Each accepted
 * click calls onGetVerifyCodeClicked. The clicked view and the binding reference are not passed
 * on.
 */
package cmt.bratavik.com.lite.module;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GetVerifyCodeClickListener extends DebouncingOnClickListener{

    final GetVerifyCodeActivity_ViewBinding binding;
    final GetVerifyCodeActivity activity;

    GetVerifyCodeClickListener(GetVerifyCodeActivity_ViewBinding getverifycodeactivity_viewbinding, GetVerifyCodeActivity getverifycodeactivity) {
        super();
        binding = getverifycodeactivity_viewbinding;
        activity = getverifycodeactivity;
    }

    @Override
    public void doClick(View view) {
        activity.onGetVerifyCodeClicked();
    }
}
