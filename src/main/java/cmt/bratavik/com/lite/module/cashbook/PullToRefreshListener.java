/*
 * Pull-to-refresh handler for CashbookNewActivity that turns off load-more and then asks the
 * activity to reload its data.
 */
package cmt.bratavik.com.lite.module.cashbook;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 账单向下拉动刷新监听
 */
class PullToRefreshListener implements OnRefreshListener {
    final CashbookNewActivity activity;

    PullToRefreshListener(CashbookNewActivity cashbookNewActivity) {
        this.activity = cashbookNewActivity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Load-more stays off during the refresh; CashbookListConsumer turns it back on when the
        // new page has rows.
        this.activity.mRefreshLayout.setEnableLoadMore(false);
        this.activity.pullToRefreshData();
    }
}
