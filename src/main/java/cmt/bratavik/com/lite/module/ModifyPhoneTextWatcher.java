/*
 * Keeps the phone-change screen's confirm button in step with its input: ClearableEditText reports
 * each text change here, and the button's enabled state follows whether that text is empty.
 */
package cmt.bratavik.com.lite.module;

import cmt.bratavik.com.lite.ui.view.ClearableEditText;

class ModifyPhoneTextWatcher implements ClearableEditText.OnInputTextChangedListener {

    final ModifyPhoneActivity activity;

    ModifyPhoneTextWatcher(ModifyPhoneActivity modifyphoneactivity) {
        activity = modifyphoneactivity;
    }

    /**
     * Confirm is enabled for any non-empty input; no phone-number format check happens here.
     */
    @Override
    public void onTextChanged(CharSequence charsequence) {
        // A length of 0 disables confirm, and any length from 1 up enables it.
        if (charsequence.length() == 0) {
            activity.mConfirm.setEnabled(false);
            return;
        } else {
            activity.mConfirm.setEnabled(true);
            return;
        }
    }
}
