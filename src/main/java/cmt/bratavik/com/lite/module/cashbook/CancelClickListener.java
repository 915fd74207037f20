/*
 * Debounced click handler for CashbookChangeCarNumActivity that calls clickCancelBtn() on the
 * activity. The clicked view is ignored, and repeated taps close together are dropped by the base
 * class.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 取消点击监听
 */
class CancelClickListener extends DebouncingOnClickListener {
    final CashbookChangeCarNumActivity_ViewBinding binding;
    final CashbookChangeCarNumActivity activity;

    CancelClickListener(CashbookChangeCarNumActivity_ViewBinding cashbookChangeCarNumActivity_ViewBinding, CashbookChangeCarNumActivity cashbookChangeCarNumActivity) {
        this.binding = cashbookChangeCarNumActivity_ViewBinding;
        this.activity = cashbookChangeCarNumActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.clickCancelBtn();
    }
}
