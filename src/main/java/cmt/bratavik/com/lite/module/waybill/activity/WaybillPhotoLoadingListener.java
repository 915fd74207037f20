/*
 * Links image loading in WaybillPhotoActivity to its loading dialog: the dialog opens when a load
 * starts and closes when the load completes or fails.
 */
package cmt.bratavik.com.lite.module.waybill.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class WaybillPhotoLoadingListener implements ImageLoadingListener {
  final WaybillPhotoActivity activity;

  WaybillPhotoLoadingListener(WaybillPhotoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoadingStarted(String imageUri, View view) {
    activity.showLoadingDialog();
  }

  @Override
  public void onLoadingCancelled(String imageUri, View view) {
  }

  @Override
  public void onLoadingFailed(String imageUri, View view, FailReason reason) {
    // A failure closes the dialog just as a success does, so an error does not leave the dialog
    // showing.
    activity.dismissLoading();
  }

  @Override
  public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    activity.dismissLoading();
  }
}
