/*
 * Forwards a load-more request from the list to the activity only when more data exists and
 * loading more is enabled.
 */
package cmt.bratavik.com.lite.module.cashbook;

import cmt.bratavik.com.lite.module.cashbook.view.DockingExpandableListView;

class LoadMoreListener implements DockingExpandableListView.OnLoadMoreListener {

	final CashbookActivity activity;

	LoadMoreListener(CashbookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		// Without a refresh layout there is nothing to pass, so the request is dropped.
		if (activity.mRefreshLayout == null) {
			return;
		}

		if (activity.mHasMore && activity.mLoadMoreEnable) {
			activity.onLoadMore(activity.mRefreshLayout);
		}
	}
}
