/*
 * Caps the feedback text at 500 characters: after each edit it reads the field back and, if the
 * text is too long, truncates it and writes it back.
 */
package cmt.bratavik.com.lite.module;

import android.text.Editable;
import android.text.TextWatcher;

//反馈内容 TextWatcher
class FeedbackContentWatcher implements TextWatcher {
    final FeedbackActivity activity;

    FeedbackContentWatcher(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    // 反馈内容控制在500字
    @Override public void afterTextChanged(Editable editable) {
        String editStr = activity.mContentET.getText().toString();
        // Example: a paste that brings the text to 520 characters keeps the first 500. setText
        // calls this watcher again, but that pass sees exactly 500 characters and stops, so it
        // does not loop.
        if (editStr.length() > 500) {
            editStr = editStr.substring(0, 500);
            activity.mContentET.setText(editStr);
            // setText resets the cursor, so it is moved back to the end of the kept text.
            activity.mContentET.setSelection(editStr.length());
        }
    }

}
