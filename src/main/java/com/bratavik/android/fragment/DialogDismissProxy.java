/*
 * Reads BaseDialog.dismissListener only when a dismissal happens, so it forwards to the current
 * listener, and it does nothing while that field is null.
 */
package com.bratavik.android.fragment;

import android.content.DialogInterface;

/**
 * 将对话框的关闭事件转发给 BaseDialog 的关闭监听器。
 */
class DialogDismissProxy implements DialogInterface.OnDismissListener {
    final BaseDialog dialog;

    DialogDismissProxy(BaseDialog baseDialog) {
        this.dialog = baseDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (this.dialog.dismissListener != null) {
            this.dialog.dismissListener.onDismiss(dialogInterface);
        }
    }
}
