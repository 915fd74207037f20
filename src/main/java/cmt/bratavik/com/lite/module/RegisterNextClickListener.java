/*
 * Debounced click listener that calls RegisterOrForgetActivity.onClickNext.
 * DebouncingOnClickListener drops repeat clicks until it re-enables itself, so one burst of taps
 * moves on once.
 */
package cmt.bratavik.com.lite.module;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterNextClickListener extends DebouncingOnClickListener {
    final RegisterOrForgetActivity activity;
    final RegisterOrForgetActivity_ViewBinding binding;

    RegisterNextClickListener(RegisterOrForgetActivity_ViewBinding registerOrForgetActivity_ViewBinding, RegisterOrForgetActivity registerOrForgetActivity) {
        this.binding = registerOrForgetActivity_ViewBinding;
        this.activity = registerOrForgetActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClickNext();
    }
}
