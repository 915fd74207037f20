/*
 * Debounced click listener that calls ChangePwdActivity.onConfirmClicked.
 * DebouncingOnClickListener drops repeat clicks until it re-enables itself, so one burst of taps
 * submits once.
 */
package cmt.bratavik.com.lite.module;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChangePwdConfirmClickListener extends DebouncingOnClickListener {
    final ChangePwdActivity activity;
    final ChangePwdActivity_ViewBinding binding;

    ChangePwdConfirmClickListener(ChangePwdActivity_ViewBinding changePwdActivity_ViewBinding, ChangePwdActivity changePwdActivity) {
        this.binding = changePwdActivity_ViewBinding;
        this.activity = changePwdActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onConfirmClicked();
    }
}
