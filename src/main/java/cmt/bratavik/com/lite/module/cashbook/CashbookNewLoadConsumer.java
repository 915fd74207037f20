/*
 * Applies one loaded page of cashbook records to the list screen. A good response with months
 * appends every day entry from all months and ends load-more as a success. A good response with no
 * months marks the list as fully loaded. A null response or a nonzero subCode ends load-more as
 * failed. In every case the placeholder amount view then shows only while the adapter holds no
 * items.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.view.View;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookMonthNewEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookNewEntity;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

class CashbookNewLoadConsumer implements io.reactivex.functions.Consumer<BaseResponseEntity<CashbookNewEntity>>
    {
        final CashbookNewActivity activity;

        CashbookNewLoadConsumer(CashbookNewActivity activity)
            {
            this.activity = activity;
            }

        @Override
        public void accept(BaseResponseEntity<CashbookNewEntity> value) throws Exception
            {
            if (value != null && value.getSubCode() == 0)
                {
                if (value.getData() != null && value.getData().getMonthList() != null && !value.getData().getMonthList().isEmpty())
                    {
                    // Day lists from all months are flattened, so the adapter receives day rows
                    // only, in month order.
                    List itemList = new ArrayList<>();
                    for (CashbookMonthNewEntity item : value.getData().getMonthList())
                        {
                        itemList.addAll(item.getDayList());
                        }
                    activity.mAdapter.addData(itemList);
                    activity.mRefreshLayout.finishLoadMore(true);
                    } else
                    {
                    activity.mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else
                {
                activity.mRefreshLayout.finishLoadMore(false);
                }

            // This runs after appending, so a first page that has data hides the placeholder.
            if (activity.mAdapter.getData().isEmpty())
                {
                View fakeAmountView = activity.mFakeAmountView;
                fakeAmountView.setVisibility(View.VISIBLE);
                // VdsAgent is told of each visibility change alongside the real setVisibility
                // call.
                VdsAgent.onSetViewVisibility(fakeAmountView, View.VISIBLE);
                }
            else
                {
                View fakeAmountView = activity.mFakeAmountView;
                fakeAmountView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(fakeAmountView, View.GONE);
                }
            }
        }
