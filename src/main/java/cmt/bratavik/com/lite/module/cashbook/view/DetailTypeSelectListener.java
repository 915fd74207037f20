/*
 * Applies a type picked in the type dialog: shows its name, stores its code as the item's
 * category, marks the item changed and redraws the view.
 */
package cmt.bratavik.com.lite.module.cashbook.view;

import cmt.bratavik.com.lite.module.cashbook.dialog.CashbookCheckTypeDialog;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookTypeEntity;

/**
 * 费用详情条目类型选择事件
 */
class DetailTypeSelectListener implements CashbookCheckTypeDialog.OnTypeSelectedListener {

    final CashbookDetailItemView view;

    DetailTypeSelectListener(CashbookDetailItemView view) {
        this.view = view;
    }

    @Override
    public void onTypeSelected(CashbookTypeEntity typeEntity, int resId) {
        view.mType.setText(typeEntity.getName());
        view.item.setCategory(typeEntity.getCode());
        // For category code "104", the start time is set equal to the end time.
        if (view.item.getCategory().equalsIgnoreCase("104")) {
            view.item.setStartTime(view.item.getEndTime());
        }
        view.item.setDataChanged(true);
        view.refreshViews();
    }
}
