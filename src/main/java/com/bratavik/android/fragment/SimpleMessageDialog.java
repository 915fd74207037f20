/*
 * BaseDialog whose content is a scrollable message view. The message and an optional gravity are
 * read from the arguments bundle each time the content is built, while setMessage stores the
 * message and also updates the view once it exists.
 */
package com.bratavik.android.fragment;

import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.resource.ids.LayoutIds;
import app.resource.ids.ViewIds;

public class SimpleMessageDialog extends BaseDialog {
    private TextView messageView;

    public void setMessage(String str) {
        getArgsBundle().putString("message", str);
        TextView textView = this.messageView;
        if (textView != null) {
            textView.setText(str);
        }
    }

    @Override
    protected View getContentView() {
        View inflate = LayoutInflater.from(getActivity()).inflate(LayoutIds.simple_message_dialog_layout, null);
        this.messageView = (TextView) inflate.findViewById(ViewIds.content_message);
        this.messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
        String string = getArgsBundle().getString("message");
        // An empty stored message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(string)) {
            this.messageView.setText(string);
        }
        // -1 marks that no gravity is stored, so the layout's gravity is kept.
        int gravity = getArgsBundle().getInt("gravity", -1);
        if (gravity != -1) {
            this.messageView.setGravity(gravity);
        }
        return inflate;
    }
}
