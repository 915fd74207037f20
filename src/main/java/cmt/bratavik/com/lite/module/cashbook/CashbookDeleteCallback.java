/*
 * Handles the server reply to deleting the entry at a given list position on
 * CashbookDetailActivity. A top-level error with a message is ignored, and a sub-error with a
 * message is toasted. Only when code and subCode are both 0 is the entry removed from the local
 * database, the in-memory list, the adapter and the cached JSON copy. Result 1001 is then set, the
 * title refreshed and a success toast shown. The loading dialog is dismissed on every path, and a
 * network failure also shows the network hint.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.text.TextUtils;

import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.database.OrmDBUtil;
import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookItemEntity;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.JsonUtil;
import cmt.bratavik.com.lite.util.Logger;

import com.chinawayltd.wlhy.hailuuo.R;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

class CashbookDeleteCallback implements RequestUtils.ResponseCallback<BaseResponseEntity> {
    private final CashbookDetailActivity activity;
    private final int position;

    CashbookDeleteCallback(CashbookDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(BaseResponseEntity result) {
        //操作成功时code应该为0, 所以当code != 0 且 msg 不为空时说明出错了, 不做处理
        //当subCode != 0 且 subMsg不为空时提示子错误
        if (result.getCode() != 0 && !TextUtils.isEmpty(result.getMsg())) {
        } else if (result.getSubCode() != 0 && !TextUtils.isEmpty(result.getSubMsg())) {
            CommonUtils.showToast(activity, result.getSubMsg());
        } else if (result.getCode() == 0 && result.getSubCode() == 0) {
            //删除数据库记录
            try {
                // The bill id is read before mData.remove below, because removing shifts every
                // later position down by one. A database failure is only logged, and the on-screen
                // removal still goes ahead.
                OrmDBUtil.deleteCashbookByBillId(activity.mData.get(position).getBillId(), activity.mOrmDBHelper);
            } catch (SQLException e) {
                Logger.errorWithThrowable(((BaseActivity) activity).TAG, "catch exception in showDeleteDialog", e);
            }

            //删除成功才执行以下操作
            activity.mData.remove(position);
            activity.mAdapter.setEntities(activity.mData);
            try {
                // The JSON copy is parsed, trimmed at the same position and re-serialised, so it
                // stays in step with mData; a parse failure is only logged.
                List<CashbookItemEntity> temp = JsonUtil.fromJsonList(activity.mDataJson, CashbookItemEntity.class);
                temp.remove(position);
                activity.mDataJson = JsonUtil.toJson(temp);
            } catch (IOException e) {
                Logger.errorWithThrowable(((BaseActivity) activity).TAG, "catch exception in delete", e);
            }
            activity.setResult(1001);
            activity.updateTitleView();
            CommonUtils.showToastResId(activity, R.string.cashbook_delete_success);
        }

        activity.dismissLoading();
    }

    @Override
    public void onError(Throwable t) {
        activity.showNetworkHint();
        activity.dismissLoading();
    }
}
