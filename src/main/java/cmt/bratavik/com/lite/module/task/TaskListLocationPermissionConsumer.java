/*
 * Handles the result of a location permission request: when permission is not granted it shows a
 * permission dialog, and when it is granted it does nothing.
 */
package cmt.bratavik.com.lite.module.task;

import cmt.bratavik.com.lite.util.DialogHelper;

import com.chinawayltd.wlhy.hailuuo.R;

import io.reactivex.functions.Consumer;

class TaskListLocationPermissionConsumer implements Consumer<Boolean> {
    final TaskListActivity activity;

    TaskListLocationPermissionConsumer(TaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean granted) throws Exception {
        boolean accessFineLocation = granted;
        if (!accessFineLocation) {
            // A new dialog is made only when none exists or the last one is no longer showing, so
            // repeated denials never stack dialogs.
            if (activity.mPermissionDialog == null || !activity.mPermissionDialog.isShowing()) {
                activity.mPermissionDialog = DialogHelper.showPermissionDialog(activity, R.string.permission_location,
                        R.string.open_location_permission, true);
            }
        }
    }
}
