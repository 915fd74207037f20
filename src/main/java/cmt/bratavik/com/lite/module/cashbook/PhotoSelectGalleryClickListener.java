/*
 * Handles the gallery choice in the photo source dialog. After the VdsAgent hook, it opens the
 * image picker with request code 1005, stores the returned path in mCurrentFilePath and closes the
 * dialog. No permission is requested first.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.app.Dialog;
import android.view.View;

import cmt.bratavik.com.lite.util.CommonUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class PhotoSelectGalleryClickListener implements View.OnClickListener {
    final CashbookDetailActivity activity;
    final Dialog dialog;

    PhotoSelectGalleryClickListener(CashbookDetailActivity target, Dialog selectDialog) {
        activity = target;
        dialog = selectDialog;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        activity.mCurrentFilePath = CommonUtils.pickImageFromActivity(activity, 1005);
        dialog.dismiss();
    }
}
