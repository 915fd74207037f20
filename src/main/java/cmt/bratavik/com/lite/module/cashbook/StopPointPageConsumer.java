/*
 * Handles one page of stop points for the time select screen. The loading dialog closes first. A
 * successful first page replaces the list and calls onTimeSelectClicked, later pages are appended,
 * and mPageNo is taken from the reply. A failed reply toasts the message, calls
 * onTimeSelectClicked and ends load more as failed.
 */
package cmt.bratavik.com.lite.module.cashbook;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.StopPointDataEntity;
import cmt.bratavik.com.lite.util.ToastUtils;

import io.reactivex.functions.Consumer;

class StopPointPageConsumer implements Consumer<BaseResponseEntity<StopPointDataEntity>> {
    final CashBookTimeSelectActivity activity;

    StopPointPageConsumer(CashBookTimeSelectActivity target) {
        activity = target;
    }

    @Override
    public void accept(BaseResponseEntity<StopPointDataEntity> response) throws Exception {
        activity.dismissLoading();
        if (response.getSubCode() == 0) {
            StopPointDataEntity data = response.getData();
            if (data.getPageNo() == 1) {
                activity.mAdapter.setStops(data.getStopPoints());
                activity.onTimeSelectClicked();
            } else {
                activity.mAdapter.addStops(data.getStopPoints());
            }

            activity.mPageNo = data.getPageNo();
            // Load more ends for good only when the adapter holds exactly totalCount items. For
            // example, 20 of 45 keeps it open and 45 of 45 ends it.
            if (activity.mAdapter.getCount() == data.getTotalCount()) {
                activity.mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                activity.mRefreshLayout.finishLoadMore();
            }
        } else {
            ToastUtils.showToast(response.getSubMsg());
            activity.onTimeSelectClicked();
            activity.mRefreshLayout.finishLoadMore(false);
        }
    }
}
