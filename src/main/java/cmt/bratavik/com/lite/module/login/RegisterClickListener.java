/*
 * Debounced click handler bound to the register view; each accepted click calls
 * LoginActivity.register, which opens RegisterOrForgetActivity in register mode.
 */
package cmt.bratavik.com.lite.module.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterClickListener extends DebouncingOnClickListener {
    final LoginActivity_ViewBinding binding;
    final LoginActivity activity;

    RegisterClickListener(LoginActivity_ViewBinding binding, LoginActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.register();
    }
}
