/*
 * TextWatcher that runs a single action after an edit, but only when the text really differs from
 * its content just before the edit.
 */
package cmt.bratavik.com.lite.module.verification.utils;

import android.text.Editable;
import android.text.TextWatcher;

final class RunnableTextWatcher implements TextWatcher {
    final Runnable action;
    private String lastText;

    RunnableTextWatcher(Runnable runnable) {
        action = runnable;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Compares against the snapshot taken in beforeTextChanged, so replacing "a" with "a" does
        // not run the action.
        if (!editable.toString().equals(lastText)) {
            action.run();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        lastText = charSequence.toString();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
