/*
 * Handles the result of the cashbook request made by CashbookActivity. Unless the activity is
 * finishing, both success and failure end with loadDataFromDB, so the list shows locally stored
 * records. The callbacks only choose which toast, empty-state text and image go with them.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.text.TextUtils;

import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookEntity;
import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.NetworkUtils;

import com.chinawayltd.wlhy.hailuuo.R;

class CashbookLoadCallback implements RequestUtils.ResponseCallback<BaseResponseEntity<CashbookEntity>> {
    final CashbookActivity activity;

    CashbookLoadCallback(CashbookActivity act) {
        activity = act;
    }

    @Override
    public void onSuccess(BaseResponseEntity<CashbookEntity> response) {
        // This is set before the finishing check, so load-more is enabled again even when the
        // screen is closing.
        activity.mLoadMoreEnable = true;
        if (activity.isFinishing()) {
            return;
        } else if (response.getCode() != 0 && !TextUtils.isEmpty(response.getMsg())) {
            CommonUtils.showToast(activity, response.getErrorMsg());
        } else if (response.getSubCode() != 0 && !TextUtils.isEmpty(response.getSubMsg())) {
            CommonUtils.showToast(activity, response.getSubMsg());
        }
        activity.mEmptyText.setText(R.string.no_cashbook_record);
        activity.mEmptyImg.setImageResource(R.mipmap.pic_notask);
        activity.loadDataFromDB();
    }

    @Override
    public void onError(Throwable throwable) {
        if (activity.isFinishing()) {
            return;
        } else if (NetworkUtils.isNetworkConnected(activity)) {
            activity.mEmptyText.setText(R.string.network_error_hint_in_bg);
        } else {
            activity.mEmptyText.setText(R.string.no_net_hint_in_bg);
        }
        activity.mEmptyImg.setImageResource(R.mipmap.pic_no_network);
        activity.showNetworkHint();
        activity.loadDataFromDB();
    }

}
