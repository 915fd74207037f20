/*
 * Debounced click handler that first runs the item view's shared onViewClicked routine with the
 * clicked view, then asks the same view to add a new photo.
 */
package cmt.bratavik.com.lite.module.cashbook.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddPhotoClickAction extends DebouncingOnClickListener {

    final CashbookDetailItemView_ViewBinding binding;

    final CashbookDetailItemView view;

    AddPhotoClickAction(CashbookDetailItemView_ViewBinding binding, CashbookDetailItemView view) {
        this.binding = binding;
        this.view = view;
    }

    @Override
    public void doClick(View v) {
        view.onViewClicked(v);
        this.view.addNewPhoto();
    }
}
