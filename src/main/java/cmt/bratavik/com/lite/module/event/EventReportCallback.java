/*
 * Handles the event report response for EventEditActivity. It shows a toast with the server
 * message or a success note, hides the loading dialog, then shows a guide dialog whose completion
 * finishes the activity.
 */
package cmt.bratavik.com.lite.module.event;

import android.content.Context;
import android.text.TextUtils;

import cmt.bratavik.com.lite.CmtApplication;
import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.component.GuideDialog;
import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.util.CommonUtils;

import com.chinawayltd.wlhy.hailuuo.R;

/**
 * Report callback
 */
class EventReportCallback implements RequestUtils.ResponseCallback<BaseResponseEntity> {
    final EventEditActivity activity;

    EventReportCallback(EventEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponseEntity entity) {
        // A nonzero sub code with a message shows that message, while success needs both the code
        // and the sub code to be 0. Any other combination shows no toast.
        if (entity.getSubCode() != 0 && !TextUtils.isEmpty(entity.getSubMsg())) {
            CommonUtils.showToast(activity, entity.getSubMsg());
        } else if (entity.getCode() == 0 && entity.getSubCode() == 0) {
            CommonUtils.showToastResId((Context) activity, R.string.event_report_success);
            // Records mTaskCode with the value 1 in the app-wide cache.
            CmtApplication.getInstance().weakIntCache.put(activity.mTaskCode, 1);
        }
        activity.dismissLoading();

        // 显示引导提示
        activity.getIntent().getBooleanExtra("is_from_task", false);
        // The guide dialog is shown after every successful response, whatever its codes;
        // FinishActivityCallback closes the activity when the dialog completes.
        new GuideDialog(activity).showWithMessage(new FinishActivityCallback(this), R.string.event_task_first_tips);
    }

    @Override
    public void onError(Throwable e) {
        // A failed request shows a network hint and hides the loading dialog, and the screen stays
        // open.
        activity.showNetworkHint();
        activity.dismissLoading();
    }
}
