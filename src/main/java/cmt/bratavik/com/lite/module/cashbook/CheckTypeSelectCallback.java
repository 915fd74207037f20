/*
 * Receives the bill type picked in CashbookCheckTypeDialog. It records the picked index on the
 * activity, shows the type's name in the type label, and filters the activity's data by the type's
 * code.
 */
package cmt.bratavik.com.lite.module.cashbook;

import cmt.bratavik.com.lite.module.cashbook.dialog.CashbookCheckTypeDialog;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookTypeEntity;

/**
 * 账单类型选择回调函数
 */
class CheckTypeSelectCallback implements CashbookCheckTypeDialog.OnTypeSelectedListener {
    final CashbookCheckActivity activity;

    CheckTypeSelectCallback(CashbookCheckActivity cashbookCheckActivity) {
        this.activity = cashbookCheckActivity;
    }

    @Override
    public void onTypeSelected(CashbookTypeEntity cashbookTypeEntity, int i) {
        // The index is stored so the activity can remember which type is currently selected.
        this.activity.mSelectedIndex = i;
        this.activity.mTypeLabel.setText(cashbookTypeEntity.getName());
        this.activity.setFilter(cashbookTypeEntity.getCode());
    }
}
