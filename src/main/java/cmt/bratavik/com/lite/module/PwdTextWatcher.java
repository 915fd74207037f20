package cmt.bratavik.com.lite.module;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shared by the three password fields of ChangePwdActivity: after each edit the confirm button's
 * state is recomputed.
 */
class PwdTextWatcher implements TextWatcher {
    final ChangePwdActivity activity;

    PwdTextWatcher(ChangePwdActivity changePwdActivity) {
        this.activity = changePwdActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.activity.setBtnState();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
