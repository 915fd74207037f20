/*
 * Forwards every touch on a detail-card row to CashbookDetailItemView.onItemTouched and returns
 * its result, so the touch is treated as consumed.
 */
package cmt.bratavik.com.lite.module.cashbook.view;

import android.view.MotionEvent;
import android.view.View;

class ItemTouchListener implements View.OnTouchListener {
    final CashbookDetailItemView_ViewBinding binding;
    final CashbookDetailItemView itemView;

    ItemTouchListener(CashbookDetailItemView_ViewBinding binding, CashbookDetailItemView view) {
        this.binding = binding;
        itemView = view;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return itemView.onItemTouched(view);
    }
}
