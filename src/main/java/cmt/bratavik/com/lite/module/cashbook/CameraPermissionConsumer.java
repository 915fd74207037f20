/*
 * Reacts to the result of a camera permission request. A grant opens the QR capture screen so its
 * result can come back to the activity. A refusal shows a permission dialog on the cashbook add
 * activity.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.content.Intent;

import cmt.bratavik.com.lite.util.DialogHelper;

import com.chinawayltd.wlhy.hailuuo.R;
import com.google.zxing.activity.CaptureActivity;

class CameraPermissionConsumer implements io.reactivex.functions.Consumer<Boolean>
    {
    final CashbookAddActivity activity;

    CameraPermissionConsumer(CashbookAddActivity activity)
        {
        this.activity = activity;
        }

    @Override
    public void accept(Boolean granted) throws Exception
        {
        if (granted)
            {
            Intent intent = new Intent(activity, CaptureActivity.class);
            // The scan result returns to the activity's result handling under request code 160.
            activity.startActivityForResult(intent, 160);
        } else
            {
            // Because of this check, repeated refusals never stack a second dialog over one that
            // is still showing.
            if (activity.mPermissionDialog == null || !activity.mPermissionDialog.isShowing())
                {
                activity.mPermissionDialog =
                    DialogHelper.showPermissionDialog(activity, R.string.permission_camera_desc, R.string.open_camera_permission, false);
                }
            }
        }
    }
