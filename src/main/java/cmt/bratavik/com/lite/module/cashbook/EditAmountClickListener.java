/*
 * Debounced click handler for CashbookAddActivity that opens amount editing through editAmount().
 * The clicked view is ignored, and repeated taps close together are dropped by the base class.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 编辑金额点击监听
 */
class EditAmountClickListener extends DebouncingOnClickListener {
    final CashbookAddActivity_ViewBinding binding;
    final CashbookAddActivity activity;

    EditAmountClickListener(CashbookAddActivity_ViewBinding cashbookAddActivity_ViewBinding, CashbookAddActivity cashbookAddActivity) {
        this.binding = cashbookAddActivity_ViewBinding;
        this.activity = cashbookAddActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.editAmount();
    }
}
