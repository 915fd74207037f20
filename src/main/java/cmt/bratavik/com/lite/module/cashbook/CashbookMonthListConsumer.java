/*
 * Applies a freshly loaded list of month groups to CashbookActivity and settles its
 * pull-to-refresh and load-more state. Nothing happens once the activity is finishing. The list
 * replaces mData, every group is expanded, and any running refresh or load-more is finished before
 * the checks that may switch load-more off.
 */
package cmt.bratavik.com.lite.module.cashbook;

import cmt.bratavik.com.lite.module.cashbook.entity.CashbookMonthEntity;
import cmt.bratavik.com.lite.util.CommonUtils;

import com.chinawayltd.wlhy.hailuuo.R;

import io.reactivex.functions.Consumer;

import java.util.List;

class CashbookMonthListConsumer implements Consumer<List<CashbookMonthEntity>>{
    private final CashbookActivity activity;

    CashbookMonthListConsumer(CashbookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<CashbookMonthEntity> list) throws Exception {
        if (activity.isFinishing()){
            return;
        }

        activity.mData = list;
        activity.mAdapter.updateMonths(activity.mData);
        for (int i=0; i<activity.mData.size(); i++) {
            activity.mListView.expandGroup(i);
        }

        if (activity.mRefreshLayout.isRefreshing()) {
            activity.mRefreshLayout.finishRefresh();
            // After a refresh, load-more follows mHasMore as it stood before the checks below,
            // which can still turn it off.
            activity.mLoadMoreEnable = activity.mHasMore;
            activity.mRefreshLayout.setEnableLoadMore(activity.mHasMore);
        }
        if (activity.mRefreshLayout.isLoading()) {
            activity.mRefreshLayout.finishLoadMore();
            activity.mRefreshLayout.setEnableRefresh(true);
        }

        // A load that returns as many months as mLastDataCount, for example 8 after 8, brought
        // nothing new. Load-more is then turned off and the count reset to 0. A stored count of 0
        // never triggers this.
        if (activity.mLastDataCount != 0 && activity.mLastDataCount == list.size()){
            activity.mHasMore = false;
            CommonUtils.showToastResId(activity, R.string.no_more_data);
            activity.mLastDataCount = 0;
            activity.mLoadMoreEnable = false;
            activity.mRefreshLayout.setEnableLoadMore(activity.mHasMore);
        }

        // Fewer than 5 months, for example 3, also turns load-more off.
        if (activity.mData == null || activity.mData.size() < 5) {
            activity.mHasMore = false;
            activity.mLoadMoreEnable = false;
            activity.mRefreshLayout.setEnableLoadMore(activity.mHasMore);
        }

        activity.mRefreshLayout.setEnableRefresh(true);
    }
}
