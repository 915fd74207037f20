/*
 * Reacts to a location permission result. A grant needs nothing here, while a denial shows a
 * location permission dialog unless the activity's shared dialog is already visible.
 */
package cmt.bratavik.com.lite.module.event;

import cmt.bratavik.com.lite.util.DialogHelper;

import com.chinawayltd.wlhy.hailuuo.R;

import io.reactivex.functions.Consumer;

class LocationPermissionHandler implements Consumer<Boolean> {
  final EventReportActivity activity;

  LocationPermissionHandler(EventReportActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Boolean granted)
      throws Exception {
    if (!granted) {
      if (activity.mPermissionDialog == null || !activity.mPermissionDialog.isShowing()) {
        // Stored in the shared field, so the camera handler also sees it and won't open a second
        // dialog over it. The last argument is true here but false there.
        activity.mPermissionDialog =
            DialogHelper.showPermissionDialog(activity, R.string.permission_location,
                R.string.open_location_permission, true);
      }
    }
  }
}
