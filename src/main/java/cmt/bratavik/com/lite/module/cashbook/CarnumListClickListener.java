/*
 * Debounced click handler built with the detail screen's view binding that forwards each accepted
 * click to CashbookDetailActivity.getCarnumList, so rapid repeated taps start one load.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CarnumListClickListener extends DebouncingOnClickListener {
    private final CashbookDetailActivity_ViewBinding binding;
    private final CashbookDetailActivity activity;

    CarnumListClickListener(CashbookDetailActivity_ViewBinding binding, CashbookDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.getCarnumList();
    }
}
