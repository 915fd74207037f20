/*
 * Click handler for an AddPhotoView option. It calls requestCameraPermission on the view and then
 * dismisses its selectDialog, in that order, so the permission request starts before the dialog
 * closes.
 */
package cmt.bratavik.com.lite.module.cashbook.view;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class DismissOnClickListener implements View.OnClickListener {

  final AddPhotoView addPhotoView;

  DismissOnClickListener(AddPhotoView addPhotoView) {
    this.addPhotoView = addPhotoView;
  }

  @Override
  @Instrumented
  public void onClick(View v) {
    VdsAgent.onClick(this, v);
    addPhotoView.requestCameraPermission();
    addPhotoView.selectDialog.dismiss();
  }
}
