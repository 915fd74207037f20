/*
 * Debounced click handler for CashbookAddActivity that opens time selection through selectTime().
 * The clicked view is ignored, and repeated taps close together are dropped by the base class.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 选择时间的点击监听
 */
class SelectTimeClickListener extends DebouncingOnClickListener {
    final CashbookAddActivity_ViewBinding binding;
    final CashbookAddActivity activity;

    SelectTimeClickListener(CashbookAddActivity_ViewBinding cashbookAddActivity_ViewBinding, CashbookAddActivity cashbookAddActivity) {
        this.binding = cashbookAddActivity_ViewBinding;
        this.activity = cashbookAddActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.selectTime();
    }
}
