/*
 * Click handler for an AddPhotoView option. It casts the view's context to Activity, so that
 * context must be an Activity. It stores the value returned by CommonUtils.pickImageFromActivity,
 * called with request code 1002, in photoPath, and then dismisses selectDialog.
 */
package cmt.bratavik.com.lite.module.cashbook.view;

import android.app.Activity;
import android.view.View;

import cmt.bratavik.com.lite.util.CommonUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class CameraPickClickListener implements View.OnClickListener {

  final AddPhotoView addPhotoView;

  CameraPickClickListener(AddPhotoView addPhotoView) {
    this.addPhotoView = addPhotoView;
  }

  @Override
  @Instrumented
  public void onClick(View v) {
    VdsAgent.onClick(this, v);
    addPhotoView.photoPath = CommonUtils.pickImageFromActivity((Activity) addPhotoView.context, 1002);
    addPhotoView.selectDialog.dismiss();
  }
}
