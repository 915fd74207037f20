/*
 * Receives the result of the location permission request. A grant does nothing. A denial shows the
 * permission dialog, unless one is already on screen, and keeps it in mPermissionDialog.
 */
package cmt.bratavik.com.lite.module.clockin;

import cmt.bratavik.com.lite.util.DialogHelper;

import com.chinawayltd.wlhy.hailuuo.R;

import io.reactivex.functions.Consumer;

class LocationPermissionConsumer implements Consumer<Boolean> {

    final ClockInActivity activity;

    LocationPermissionConsumer(ClockInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean aBoolean) throws Exception {
        // aBoolean is unboxed here, so a null emission would throw.
        if (!aBoolean && (activity.mPermissionDialog == null || !activity.mPermissionDialog.isShowing())) {
            activity.mPermissionDialog = DialogHelper.showPermissionDialog(activity, R.string.permission_location, R.string.open_location_permission, true);
        }
    }
}
