/*
 * Asks the time select screen for the next page. The pre-increment moves mPageNo forward before
 * the request, for example from 1 to fetch page 2, and a successful reply sets it again from the
 * page it reports.
 */
package cmt.bratavik.com.lite.module.cashbook;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

class TimeSelectLoadMoreListener implements OnLoadMoreListener {
    final CashBookTimeSelectActivity activity;

    TimeSelectLoadMoreListener(CashBookTimeSelectActivity target) {
        activity = target;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        activity.getData(++activity.mPageNo);
    }
}
