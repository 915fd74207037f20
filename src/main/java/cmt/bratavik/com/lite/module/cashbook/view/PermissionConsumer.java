/*
 * Handles a Boolean grant result for an AddPhotoView. When granted, it stores the value from
 * CommonUtils.takePhotoFromActivity, called with request code 1001, in photoPath; when denied, it
 * shows a permission dialog.
 */
package cmt.bratavik.com.lite.module.cashbook.view;

import android.app.Activity;

import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.DialogHelper;

import com.chinawayltd.wlhy.hailuuo.R;

import io.reactivex.functions.Consumer;

class PermissionConsumer implements Consumer<Boolean> {
  final AddPhotoView addPhotoView;

  PermissionConsumer(AddPhotoView addPhotoView) {
    this.addPhotoView = addPhotoView;
  }

  @Override
  public void accept(Boolean granted) throws Exception {
    if (granted) {
       addPhotoView.photoPath = CommonUtils.takePhotoFromActivity((Activity) addPhotoView.context, 1001);
    }else{
      // The dialog is kept in photoDialog, so a repeated denial does not stack a second dialog on
      // one that is still showing.
      if(addPhotoView.photoDialog == null || !addPhotoView.photoDialog.isShowing()) {
          addPhotoView.photoDialog = DialogHelper.showPermissionDialog((Activity) addPhotoView.context, R.string.permission_camera_desc, R.string.open_camera_permission, false);
      }
    }
  }
}
