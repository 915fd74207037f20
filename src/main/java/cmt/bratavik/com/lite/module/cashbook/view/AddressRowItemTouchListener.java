/*
 * Forwards every touch on the row to the detail item view's onItemTouched and returns its result,
 * which under Android's touch contract says whether the event was consumed.
 */
package cmt.bratavik.com.lite.module.cashbook.view;

import android.view.MotionEvent;
import android.view.View;

class AddressRowItemTouchListener implements View.OnTouchListener {
    private final CashbookDetailItemView_ViewBinding target;
    private final CashbookDetailItemView view;

    AddressRowItemTouchListener(CashbookDetailItemView_ViewBinding target, CashbookDetailItemView view) {
        this.target = target;
        this.view = view;
    }

    @Override
    public boolean onTouch(View touched, MotionEvent event) {
        return this.view.onItemTouched(touched);
    }
}
