/*
 * Calls selectPhoto on OldPersonalCenterActivity, then dismisses mSelectModelDialog; the click is
 * reported to VdsAgent first.
 */
package cmt.bratavik.com.lite.module;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class SelectPhotoClickListener implements View.OnClickListener {
    final OldPersonalCenterActivity activity;

    SelectPhotoClickListener(OldPersonalCenterActivity oldPersonalCenterActivity) {
        this.activity = oldPersonalCenterActivity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        this.activity.selectPhoto();
        this.activity.mSelectModelDialog.dismiss();
    }
}
