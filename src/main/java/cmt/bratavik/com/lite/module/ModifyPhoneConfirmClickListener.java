/*
 * Links the phone-change code screen's view binding to its activity: the listener keeps both
 * references from construction, and every tap that passes the debounce window reaches
 * GetModifyPhoneVerifyCodeActivity through onConfirmClicked.
 */
package cmt.bratavik.com.lite.module;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced confirm tap for the phone-change code screen; several quick taps call onConfirmClicked
 * only once.
 */
class ModifyPhoneConfirmClickListener extends DebouncingOnClickListener {

    final GetModifyPhoneVerifyCodeActivity_ViewBinding binding;
    final GetModifyPhoneVerifyCodeActivity activity;

    ModifyPhoneConfirmClickListener(GetModifyPhoneVerifyCodeActivity_ViewBinding getmodifyphoneverifycodeactivity_viewbinding, GetModifyPhoneVerifyCodeActivity getmodifyphoneverifycodeactivity) {
        super();
        binding = getmodifyphoneverifycodeactivity_viewbinding;
        activity = getmodifyphoneverifycodeactivity;
    }

    @Override
    public void doClick(View view) {
        // The debouncing base class calls doClick only for taps it lets through, so
        // onConfirmClicked needs no repeat guard of its own.
        activity.onConfirmClicked();
    }
}
