/*
 * Debounced click handler for CashbookNewActivity that calls getCarnumList() to request the plate
 * list. The clicked view is ignored, and repeated taps close together are dropped by the base
 * class.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GetCarnumListClickListener extends DebouncingOnClickListener {
    final CashbookNewActivity_ViewBinding binding;
    final CashbookNewActivity activity;

    GetCarnumListClickListener(CashbookNewActivity_ViewBinding cashbookNewActivity_ViewBinding, CashbookNewActivity cashbookNewActivity) {
        this.binding = cashbookNewActivity_ViewBinding;
        this.activity = cashbookNewActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.getCarnumList();
    }
}
