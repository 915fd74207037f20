/*
 * Debounced click handler for CashbookChangeCarNumActivity that calls addNewCarnum() on the
 * activity. Butterknife's DebouncingOnClickListener drops repeated taps that arrive close together
 * before doClick runs.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 添加车牌点击监听
 */
class AddCarnumClickListener extends DebouncingOnClickListener {
    final CashbookChangeCarNumActivity_ViewBinding binding;
    final CashbookChangeCarNumActivity activity;

    AddCarnumClickListener(CashbookChangeCarNumActivity_ViewBinding cashbookChangeCarNumActivity_ViewBinding, CashbookChangeCarNumActivity cashbookChangeCarNumActivity) {
        this.binding = cashbookChangeCarNumActivity_ViewBinding;
        this.activity = cashbookChangeCarNumActivity;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is ignored, so every accepted tap runs the same action.
        this.activity.addNewCarnum();
    }
}
