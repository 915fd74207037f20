/*
 * Debounced click handler for CashbookChangeCarNumActivity that passes the clicked view on to
 * onViewClicked. That lets one method serve several views and tell them apart by the view it
 * receives.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 视图点击事件监听
 */
class ViewClickListener extends DebouncingOnClickListener {
    final CashbookChangeCarNumActivity_ViewBinding binding;
    final CashbookChangeCarNumActivity activity;

    ViewClickListener(CashbookChangeCarNumActivity_ViewBinding cashbookChangeCarNumActivity_ViewBinding, CashbookChangeCarNumActivity cashbookChangeCarNumActivity) {
        this.binding = cashbookChangeCarNumActivity_ViewBinding;
        this.activity = cashbookChangeCarNumActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
