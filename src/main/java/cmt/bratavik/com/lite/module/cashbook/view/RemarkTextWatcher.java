package cmt.bratavik.com.lite.module.cashbook.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Copies the edited remark into the item; only a changed text marks the item dirty.
 */
class RemarkTextWatcher implements TextWatcher {

    final CashbookDetailItemView view;

    RemarkTextWatcher(CashbookDetailItemView view) {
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
        String text = s.toString();
        // A null stored remark counts as empty, so showing it as "" changes nothing.
        if (!TextUtils.equals(text, view.item.getRemark() == null ? "" : view.item.getRemark())) {
            view.item.setRemark(text);
            view.item.setDataChanged(true);
        }
    }
}
