/*
 * OK-button handler of the failure dialog. It closes the current mAlertDialog if that dialog is
 * showing.
 */
package cmt.bratavik.com.lite.module.clockin;

import android.view.View;

class ErrDialogDismissListener implements View.OnClickListener {

    final ClockInActivity activity;

    ErrDialogDismissListener(ClockInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.mAlertDialog != null && activity.mAlertDialog.isShowing()) {
            activity.mAlertDialog.dismiss();
            // With the field cleared, a later tap does nothing.
            activity.mAlertDialog = null;
        }
    }
}
