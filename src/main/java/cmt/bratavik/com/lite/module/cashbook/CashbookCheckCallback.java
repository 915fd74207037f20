/*
 * Handles the reply to a monthly cashbook query on the check screen. Errors that carry a message
 * are toasted. A successful reply with months is bound in the given mode. The exception is a
 * refresh whose first month is not the requested one: it reports no data and rolls the selection
 * back to the last shown date. A failed request shows the network hint, and the empty view tells
 * no connection apart from other network errors.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.text.TextUtils;

import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookMonthEntity;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.DateUtils;
import cmt.bratavik.com.lite.util.JsonUtil;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.util.NetworkUtils;

import com.chinawayltd.wlhy.hailuuo.R;

import java.io.IOException;
import java.util.List;

class CashbookCheckCallback implements RequestUtils.ResponseCallback<BaseResponseEntity<CashbookEntity>> {
    final CashbookCheckActivity activity;
    /**
     * The requested month in year-month format. It is converted to month format so it can be
     * compared with the first returned month.
     */
    final String month;
    /**
     * True when the query replaces the list. It turns on the first-month check and scrolls the
     * list back to the top.
     */
    final boolean refresh;
    /**
     * Only type 5 also caches the month list as JSON in mDataJson.
     */
    final int type;
    final int mode;

    CashbookCheckCallback(CashbookCheckActivity activity, String month, boolean refresh, int type, int mode) {
        this.activity = activity;
        this.month = month;
        this.refresh = refresh;
        this.type = type;
        this.mode = mode;
    }

    @Override
    public void onSuccess(final BaseResponseEntity<CashbookEntity> response) {
        // Reset first, so even a late reply that is dropped lets the next load start.
        activity.mAllowLoad = true;
        // A reply that arrives after the screen closed and its views were unbound is dropped.
        if (activity.mRefreshLayout == null) {
            return;
        }
        // The checks run in order: top-level error with a message, then sub error with a message,
        // then full success. A nonzero code with both messages empty matches none of them and only
        // runs the closing steps.
        if (response.getCode() != 0 && !TextUtils.isEmpty(response.getMsg())) {
            CommonUtils.showToast(activity, response.getErrorMsg());
        } else if (response.getSubCode() != 0 && !TextUtils.isEmpty(response.getSubMsg())) {
            CommonUtils.showToast(activity, response.getSubMsg());
        } else if (response.getCode() == 0 && response.getSubCode() == 0) {
            CashbookEntity entity = response.getData();
            // Missing or empty months bind nothing and keep the current list, but the closing
            // steps still run.
            if (entity != null && entity.getMonthList() != null &&
                    !entity.getMonthList().isEmpty()) {
                try{
                    List<CashbookMonthEntity> bindList = response.getData().getMonthList();
                    // Any IOException in this block is only logged, and mLastDate is not updated.
                    String simpleMonth = DateUtils.convertFormat(DateUtils.FORMAT_YEAR_MONTH, DateUtils.FORMAT_MONTH, month);
                    // on refresh, the first returned month must be the selected one
                    if((refresh && bindList.size() == 0) ||
                            (refresh && bindList.size() > 0 &&
                                    !bindList.get(0).getMonth().equals(simpleMonth))){
                        CommonUtils.showToastResId(activity, R.string.no_data_in_this_month);
                        activity.mSelectedDate = activity.mLastDate;
                    }else {
                        if(type == 5){
                            activity.mDataJson = JsonUtil.toJson(response.getData().getMonthList());
                        }
                        activity.bindData(response.getData().getMonthList(), mode);
                        // Set only after a successful bind, so a later refresh with no data rolls
                        // back to the last month shown.
                        activity.mLastDate = activity.mSelectedDate;
                    }
                }catch (IOException e){
                    Logger.errorWithThrowable(((BaseActivity) activity).TAG, "catch exception when bindData", e);
                }
            }
            if(refresh){
                activity.mListView.setSelection(0);
            }
        }
        // Every success outcome with the views still bound runs these steps, errors included, so
        // the loading state always ends.
        activity.updateDateLabel();
        activity.mRefreshLayout.finishLoadMore();
        activity.mRefreshLayout.finishRefresh();
        activity.mEmptyText.setText(R.string.no_cashbook_record);
        activity.mEmptyImg.setImageResource(R.mipmap.pic_notask);
        activity.updateFilterView();
        activity.dismissLoading();
        activity.mRefreshLayout.setEnableRefresh(true);
    }

    @Override
    public void onError(Throwable e) {
        // The network hint shows even after the views are unbound. The view updates below need the
        // views to be bound.
        activity.mAllowLoad = true;
        activity.showNetworkHint();
        if (activity.mRefreshLayout != null) {
            activity.mRefreshLayout.finishLoadMore();
            activity.mRefreshLayout.finishRefresh();

            if (!NetworkUtils.isNetworkAvailable(activity)) {
                activity.mEmptyText.setText(R.string.no_net_hint_in_bg);
            } else{
                activity.mEmptyText.setText(R.string.network_error_hint_in_bg);
            }
            activity.mEmptyImg.setImageResource(R.mipmap.pic_no_network);
            activity.updateFilterView();
            activity.dismissLoading();
            activity.mRefreshLayout.setEnableRefresh(true);
            activity.mRefreshLayout.setEnableLoadMore(true);
        }
    }
}
