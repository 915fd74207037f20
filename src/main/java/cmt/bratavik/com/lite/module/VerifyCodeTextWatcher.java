/*
 * Enables the confirm button only while the verify-code field holds text. It reads the field's
 * current content on each change instead of the passed charsequence.
 */
package cmt.bratavik.com.lite.module;

import android.text.TextUtils;

import cmt.bratavik.com.lite.ui.view.ClearableEditText;

class VerifyCodeTextWatcher implements ClearableEditText.OnInputTextChangedListener {

    final GetVerifyCodeActivity activity;

    VerifyCodeTextWatcher(GetVerifyCodeActivity getverifycodeactivity) {
        activity = getverifycodeactivity;
    }

    @Override
    public void onTextChanged(CharSequence charsequence) {
        // Empty or null text disables the button, so it can never stay enabled after the field is
        // cleared.
        if (!TextUtils.isEmpty(activity.mVerifyCodeEt.getText())) {
            activity.mConfirmBtn.setEnabled(true);
            return;
        } else {
            activity.mConfirmBtn.setEnabled(false);
            return;
        }
    }
}
