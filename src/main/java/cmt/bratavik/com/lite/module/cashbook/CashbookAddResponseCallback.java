package cmt.bratavik.com.lite.module.cashbook;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cmt.bratavik.com.lite.CmtApplication;
import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.component.GuideDialog;
import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookItemEntity;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.JsonUtil;
import cmt.bratavik.com.lite.util.Logger;

import com.chinawayltd.wlhy.hailuuo.R;

import java.io.IOException;

class CashbookAddResponseCallback implements RequestUtils.ResponseCallback<BaseResponseEntity<CashbookItemEntity>>
    {
    final CashbookAddActivity activity;

    CashbookAddResponseCallback(CashbookAddActivity activity)
        {
        this.activity = activity;
        }

    @Override
    public void onSuccess(BaseResponseEntity<CashbookItemEntity> response)
        {
        activity.dismissLoading();
        // The outer check passes when code is 0 or msg is empty. Inside, a subCode error with a
        // message shows subMsg, and the save path runs only when code and subCode are both 0. Any
        // other case inside does nothing beyond dismissing loading. A nonzero code with a message shows msg.
        if (response.getCode() == 0 || TextUtils.isEmpty(response.getMsg()))
            {
            if (response.getSubCode() != 0 && !TextUtils.isEmpty(response.getSubMsg()))
                CommonUtils.showToast(activity, response.getSubMsg());
            else if (response.getCode() == 0 && response.getSubCode() == 0)
                {
                try
                    {
                    String newDataJson = JsonUtil.toJson(response.getData());
                    // The saved item goes back as JSON in "new_data_json". If serialization fails,
                    // no result is set, but the toast and guide dialog still follow.
                    activity.setResult(Activity.RESULT_OK, activity.getIntent().putExtra("new_data_json", newDataJson));
                    } catch (IOException e)
                    {
                    Logger.errorWithThrowable(((BaseActivity) activity).TAG, "catch exception in save", e);
                    }
                CommonUtils.showToastResId((Context) activity, R.string.cashbook_uplaod_success);

                // Marks this task code with 1 in weakIntCache.
                CmtApplication.getInstance().weakIntCache.put(activity.mTaskCode, 1);
                new GuideDialog(activity).show(new CashbookAddFinishCallback(this));
                }
            }
        else
            CommonUtils.showToast(activity, response.getErrorMsg());
        }

    @Override
    public void onError(Throwable t)
        {
        // Loading is dismissed on both the success path and the error path.
        activity.dismissLoading();
        activity.showNetworkHint();
        }
    }
