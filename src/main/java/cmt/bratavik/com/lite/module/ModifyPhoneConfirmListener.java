/*
 * Debounced click listener that calls ModifyPhoneActivity.onConfirmClicked.
 * DebouncingOnClickListener drops repeat clicks until it re-enables itself, so one burst of taps
 * confirms once.
 */
package cmt.bratavik.com.lite.module;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyPhoneConfirmListener extends DebouncingOnClickListener {
    final ModifyPhoneActivity activity;
    final ModifyPhoneActivity_ViewBinding binding;

    ModifyPhoneConfirmListener(ModifyPhoneActivity_ViewBinding modifyPhoneActivity_ViewBinding, ModifyPhoneActivity modifyPhoneActivity) {
        this.binding = modifyPhoneActivity_ViewBinding;
        this.activity = modifyPhoneActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onConfirmClicked();
    }
}
