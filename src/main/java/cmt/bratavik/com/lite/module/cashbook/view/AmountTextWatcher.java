/*
 * Keeps the amount field and the item's stored amount in step as the user types, and puts back the
 * last accepted text when new input breaks the amount pattern.
 */
package cmt.bratavik.com.lite.module.cashbook.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import cmt.bratavik.com.lite.util.CommonUtils;

class AmountTextWatcher implements TextWatcher {

    final CashbookDetailItemView view;

    AmountTextWatcher(CashbookDetailItemView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty input shows "0" and sets the amount to 0; the item is marked changed only if its
        // amount was not already 0.
        if (TextUtils.isEmpty(s.toString())) {
            view.placeholder = s.toString();
            view.mAmount.setText("0");
            if (view.item.getAmount() != 0) {
                view.item.setAmount(0);
                view.item.setDataChanged(true);
            }
            return;
        }
        // Allows at most 7 integer digits and an optional dot with at most 2 decimals: "12.34"
        // passes, while "12.345" or "12345678" fail.
        if (s.toString().matches("[0-9]{0,7}([.]{1}[0-9]{0,2})?")) {
            // placeholder always holds the last accepted text, which the else branch restores.
            view.placeholder = s.toString();
            long amount = CommonUtils.yuanToFen(s.toString().trim());
            if (view.item.getAmount() != amount) {
                view.item.setDataChanged(true);
                view.item.setAmount(amount);
            }
        } else {
            // Typing 5 after "12.34" brings back "12.34" with the cursor at the end, position 5.
            view.mAmount.setText(view.placeholder);
            view.mAmount.setSelection(view.placeholder.length());
        }
    }
}
