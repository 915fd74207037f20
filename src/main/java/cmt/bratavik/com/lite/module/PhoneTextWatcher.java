/*
 * Keeps mNextBtn enabled only while mPhoneET holds text. The watcher reads the field itself rather
 * than the passed CharSequence, and TextUtils.isEmpty treats null and empty text alike, so either
 * case disables the button.
 */
package cmt.bratavik.com.lite.module;

import android.text.TextUtils;

import cmt.bratavik.com.lite.ui.view.ClearableEditText;

class PhoneTextWatcher implements ClearableEditText.OnInputTextChangedListener {
    final RegisterOrForgetActivity activity;

    PhoneTextWatcher(RegisterOrForgetActivity registerOrForgetActivity) {
        this.activity = registerOrForgetActivity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence) {
        if (TextUtils.isEmpty(this.activity.mPhoneET.getText())) {
            this.activity.mNextBtn.setEnabled(false);
        } else {
            this.activity.mNextBtn.setEnabled(true);
        }
    }
}
