/*
 * Handles the server reply to saving edits on CashbookDetailActivity. A top-level error with a
 * message is ignored, and a sub-error with a message is toasted. Only when code and subCode are
 * both 0 is the local list rebuilt, sorted, cached as JSON and shown. Result 1002 is then set,
 * edit mode left and the title refreshed. The loading dialog is dismissed on every path, and a
 * network failure also shows the network hint.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.text.TextUtils;

import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookItemEntity;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.JsonUtil;
import cmt.bratavik.com.lite.util.Logger;

import com.chinawayltd.wlhy.hailuuo.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class CashbookUpdateCallback implements RequestUtils.ResponseCallback<BaseResponseEntity> {
    private final CashbookDetailActivity activity;

    CashbookUpdateCallback(CashbookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponseEntity result) {
        //操作成功时code应该为0, 所以当code != 0 且 msg 不为空时说明出错了, 不做处理
        //当subCode != 0 且 subMsg不为空时提示子错误
        if (result.getCode() != 0 && !TextUtils.isEmpty(result.getMsg())) {
        } else if (result.getSubCode() != 0 && !TextUtils.isEmpty(result.getSubMsg())) {
            CommonUtils.showToast(activity, result.getSubMsg());
        } else if (result.getCode() == 0 && result.getSubCode() == 0) {
            //修改成功才执行以下操作
            List<CashbookItemEntity> list = new ArrayList<>();
            // Items whose category no longer equals the detail's category drop out. Outside
            // history mode, an item also needs an end time containing mDate.
            for (CashbookItemEntity item : activity.mData) {
                //只保留当前分类下的数据, 非历史记录时还需日期匹配
                if (item.getCategory().equals(activity.mCashbook.getCategory())) {
                    if (activity.mIsFromHistory) {
                        list.add(item);
                    } else if (item.getEndTime().contains(activity.mDate)) {
                        list.add(item);
                    }
                }
                // The changed flag is cleared on every item checked, including those dropped from
                // the list.
                item.setDataChanged(false);
            }
            activity.mData = list;
            //isDataChanged=true的排前面
            Collections.sort(activity.mData, new DataChangedComparator(this));
            activity.mAdapter.setEntities(activity.mData);
            try {
                // The JSON copy is rebuilt from the filtered list so it matches what the adapter
                // shows; a serialisation failure is only logged.
                activity.mDataJson = JsonUtil.toJson(activity.mData);
            } catch (IOException e) {
                Logger.errorWithThrowable(((BaseActivity) activity).TAG, "catch exception when parse json", e);
            }
            activity.setResult(1002);
            activity.setEditMode(false);
            activity.updateTitleView();
            CommonUtils.showToastResId(activity, R.string.update_success);
        }

        activity.dismissLoading();
    }

    @Override
    public void onError(Throwable t) {
        activity.showNetworkHint();
        activity.dismissLoading();
    }
}
