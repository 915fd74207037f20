/*
 * Debounced click handler that ignores which view was clicked and asks the detail item view to
 * delete its cashbook entry.
 */
package cmt.bratavik.com.lite.module.cashbook.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DeleteClickAction extends DebouncingOnClickListener {

    final CashbookDetailItemView_ViewBinding binding;

    final CashbookDetailItemView view;

    DeleteClickAction(CashbookDetailItemView_ViewBinding binding, CashbookDetailItemView view) {
        this.binding = binding;
        this.view = view;
    }

    @Override
    public void doClick(View v) {
        view.deleteCashbook();
    }
}
