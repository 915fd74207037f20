/*
 * Debounced click handler that ignores which view was clicked and calls the detail item view's
 * onImgClicked.
 */
package cmt.bratavik.com.lite.module.cashbook.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImageClickAction extends DebouncingOnClickListener {

    final CashbookDetailItemView_ViewBinding binding;

    final CashbookDetailItemView view;

    ImageClickAction(CashbookDetailItemView_ViewBinding binding, CashbookDetailItemView view) {
        this.binding = binding;
        this.view = view;
    }

    @Override
    public void doClick(View v) {
        view.onImgClicked();
    }
}
