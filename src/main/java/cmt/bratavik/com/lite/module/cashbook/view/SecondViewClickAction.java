/*
 * Debounced click handler that forwards the clicked view unchanged to the detail item view's
 * onViewClicked, with rapid repeat clicks dropped by ButterKnife's base class.
 */
package cmt.bratavik.com.lite.module.cashbook.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SecondViewClickAction extends DebouncingOnClickListener {

    final CashbookDetailItemView_ViewBinding binding;

    final CashbookDetailItemView view;

    SecondViewClickAction(CashbookDetailItemView_ViewBinding binding, CashbookDetailItemView view) {
        this.binding = binding;
        this.view = view;
    }

    @Override
    public void doClick(View v) {
        view.onViewClicked(v);
    }
}
