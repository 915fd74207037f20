/*
 * Debounced click handler that passes the clicked view to the detail item view's onViewClicked;
 * the ButterKnife base class drops rapid repeat clicks.
 */
package cmt.bratavik.com.lite.module.cashbook.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ViewClickAction extends DebouncingOnClickListener {

    final CashbookDetailItemView_ViewBinding binding;

    final CashbookDetailItemView view;

    ViewClickAction(CashbookDetailItemView_ViewBinding binding, CashbookDetailItemView view) {
        this.binding = binding;
        this.view = view;
    }

    @Override
    public void doClick(View v) {
        view.onViewClicked(v);
    }
}
