package cmt.bratavik.com.lite.module;

import android.view.View;

import butterknife.a.b_2;

/**
 * The confirm click goes straight to onConfirmClicked.
 */
class ChangePwdConfirmClickListener extends b_2 {
    final ChangePwdActivity activity;
    final ChangePwdActivity_ViewBinding binding;

    ChangePwdConfirmClickListener(ChangePwdActivity_ViewBinding changePwdActivity_ViewBinding, ChangePwdActivity changePwdActivity) {
        this.binding = changePwdActivity_ViewBinding;
        this.activity = changePwdActivity;
    }

    @Override
    public void a(View view) {
        // Password matching and rules are checked in onConfirmClicked.
        this.activity.onConfirmClicked();
    }
}
