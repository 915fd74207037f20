/*
 * Handles the server reply when CashbookAddNewActivity saves an entry. On full success it raises a
 * per-task counter in the application's weakIntCache, keyed by mTaskCode. In mode 2 it then keeps
 * the form open behind a GuideDialog; in any other mode it returns RESULT_OK and closes. Server
 * failures show the server message as a toast, and request errors show the network hint.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.app.Activity;
import android.text.TextUtils;

import cmt.bratavik.com.lite.CmtApplication;
import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.component.GuideDialog;
import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookItemEntity;
import cmt.bratavik.com.lite.util.CommonUtils;

import com.chinawayltd.wlhy.hailuuo.R;

class SaveCashbookCallback implements RequestUtils.ResponseCallback<BaseResponseEntity<CashbookItemEntity>> {

    final CashbookAddNewActivity activity;
    /**
     * A value of 2 keeps the user on the form through the guide dialog; any other value finishes
     * the activity.
     */
    final int resultMode;

    SaveCashbookCallback(CashbookAddNewActivity act, int mode) {
        activity = act;
        resultMode = mode;
    }

    @Override
    public void onSuccess(BaseResponseEntity<CashbookItemEntity> response) {
        activity.dismissLoading();
        // A nonzero code with an empty message matches no branch, so the only effect is the
        // dismissed loading dialog.
        if (response.getCode() != 0 && !TextUtils.isEmpty(response.getMsg())) {
            CommonUtils.showToast(activity, response.getErrorMsg());
        } else if (response.getSubCode() != 0 && !TextUtils.isEmpty(response.getSubMsg())) {
            CommonUtils.showToast(activity, response.getSubMsg());
        } else if (response.getCode() == 0 && response.getSubCode() == 0) {
            Integer num = CmtApplication.getInstance().weakIntCache.get(activity.mTaskCode);
            // A missing or non-positive count restarts at 1. For example, a stored 3 becomes 4,
            // while null or 0 becomes 1.
            if (num != null && num > 0) {
                CmtApplication.getInstance().weakIntCache.put(activity.mTaskCode, num + 1);
            } else {
                CmtApplication.getInstance().weakIntCache.put(activity.mTaskCode, 1);
            }
            int msg = R.string.add_another_cashbook_hint;
            if (2 == resultMode) {
                // FormResetListener is given this callback and is passed to the dialog's show
                // call.
                new GuideDialog(activity).show(new FormResetListener(this));
            } else {
                msg = R.string.cashbook_uplaod_success;
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
            // This toast is shown in both modes: add_another_cashbook_hint alongside the dialog,
            // or cashbook_uplaod_success after the activity finishes.
            CommonUtils.showToastResId(activity, msg);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // The loading dialog is dismissed before the hint so that it does not stay over the screen
        // after a failed request.
        activity.dismissLoading();
        activity.showNetworkHint();
    }

}
