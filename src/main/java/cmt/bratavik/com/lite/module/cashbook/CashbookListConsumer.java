/*
 * Consumes the bill-list response for CashbookNewActivity. It flattens each month's day list into
 * one list and replaces the adapter data with it. It then ends the refresh as successful and shows
 * the placeholder amount view only while the adapter is empty. A null response or a non-zero sub
 * code ends the refresh as failed and leaves the current rows in place.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.view.View;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookMonthNewEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookNewEntity;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单列表消费者
 */
class CashbookListConsumer implements io.reactivex.functions.Consumer<BaseResponseEntity<CashbookNewEntity>> {
    final CashbookNewActivity activity;

    CashbookListConsumer(CashbookNewActivity cashbookNewActivity) {
        this.activity = cashbookNewActivity;
    }

    @Override
    public void accept(BaseResponseEntity<CashbookNewEntity> baseResponseEntity) throws Exception {
        if (baseResponseEntity == null || baseResponseEntity.getSubCode() != 0) {
            this.activity.mRefreshLayout.finishRefresh(false);
            return;
        }
        List arrayList = new ArrayList();
        // Null data or a null month list gives an empty list, which clears the adapter.
        if (!(baseResponseEntity.getData() == null || baseResponseEntity.getData().getMonthList() == null)) {
            for (CashbookMonthNewEntity dayList : baseResponseEntity.getData().getMonthList()) {
                // Each month must carry a non-null day list, because addAll throws on null.
                arrayList.addAll(dayList.getDayList());
            }
        }
        this.activity.mAdapter.setNewData(arrayList);
        this.activity.mRefreshLayout.finishRefresh(0, true);
        // Load-more is enabled only when this page returned rows, so an empty page switches it
        // off.
        this.activity.mRefreshLayout.setEnableLoadMore(!arrayList.isEmpty());
        View fakeAmountView;
        if (this.activity.mAdapter.getData().isEmpty()) {
            fakeAmountView = this.activity.mFakeAmountView;
            fakeAmountView.setVisibility(View.VISIBLE);
            // VdsAgent is told about each visibility change right after the view itself changes.
            VdsAgent.onSetViewVisibility(fakeAmountView, View.VISIBLE);
            return;
        }
        fakeAmountView = this.activity.mFakeAmountView;
        fakeAmountView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(fakeAmountView, View.GONE);
    }
}
