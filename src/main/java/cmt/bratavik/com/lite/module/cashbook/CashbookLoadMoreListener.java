/*
 * Load-more handler for the bill list. It reads the day of the last adapter row, moves that date
 * to the first day of the previous month, and asks the activity to load bills from that date.
 * Pull-to-refresh is disabled while the request is started and enabled again afterwards. With a
 * null or empty adapter, no request is made.
 */
package cmt.bratavik.com.lite.module.cashbook;

import cmt.bratavik.com.lite.module.cashbook.entity.CashbookDayNewEntity;
import cmt.bratavik.com.lite.util.DateUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.Calendar;

/**
 * 账单加载更多刷新监听
 */
class CashbookLoadMoreListener implements OnLoadMoreListener {
    final CashbookNewActivity activity;

    CashbookLoadMoreListener(CashbookNewActivity cashbookNewActivity) {
        this.activity = cashbookNewActivity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        this.activity.mRefreshLayout.setEnableRefresh(false);
        if (!(this.activity.mAdapter == null || this.activity.mAdapter.getData() == null || this.activity.mAdapter.getData().isEmpty())) {
            // getItemCount() - 1 indexes the last row of getData(); that row is cast to
            // CashbookDayNewEntity.
            CashbookDayNewEntity cashbookDayNewEntity = (CashbookDayNewEntity) this.activity.mAdapter.getData().get(this.activity.mAdapter.getItemCount() - 1);
            long dayMillis = DateUtils.parseToMillis(DateUtils.DAY_FORMAT, cashbookDayNewEntity.getDay());
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(dayMillis);
            // Calendar field 5 is DAY_OF_MONTH and 2 is MONTH. Day 17 of month M becomes day 1 of
            // M, then day 1 of M-1. Month 1 rolls back to month 12 of the year before.
            instance.set(5, 1);
            instance.add(2, -1);
            this.activity.pullUpLoadMoreData(DateUtils.formatMillis(DateUtils.DAY_FORMAT, instance.getTimeInMillis()));
        }
        this.activity.mRefreshLayout.setEnableRefresh(true);
    }
}
