/*
 * Click listener that only dismisses OldPersonalCenterActivity's mSelectModelDialog, after telling
 * VdsAgent about the click; no other action runs.
 */
package cmt.bratavik.com.lite.module;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class DismissDialogClickListener implements View.OnClickListener {
    final OldPersonalCenterActivity activity;

    DismissDialogClickListener(OldPersonalCenterActivity oldPersonalCenterActivity) {
        this.activity = oldPersonalCenterActivity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        this.activity.mSelectModelDialog.dismiss();
    }
}
