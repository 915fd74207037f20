/*
 * Debounced click handler for CashbookAddActivity that calls changeCarnum() to switch the plate.
 * The clicked view is ignored, and repeated taps close together are dropped by the base class.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChangeCarnumClickListener extends DebouncingOnClickListener {
    final CashbookAddActivity_ViewBinding binding;
    final CashbookAddActivity activity;

    ChangeCarnumClickListener(CashbookAddActivity_ViewBinding cashbookAddActivity_ViewBinding, CashbookAddActivity cashbookAddActivity) {
        this.binding = cashbookAddActivity_ViewBinding;
        this.activity = cashbookAddActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.changeCarnum();
    }
}
