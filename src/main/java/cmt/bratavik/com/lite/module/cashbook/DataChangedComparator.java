/*
 * Orders cashbook items so those flagged as changed come before unchanged ones. Two items with the
 * same flag compare equal, so a stable sort such as Collections.sort keeps their order.
 */
package cmt.bratavik.com.lite.module.cashbook;

import cmt.bratavik.com.lite.module.cashbook.entity.CashbookItemEntity;

import java.util.Comparator;

class DataChangedComparator implements Comparator<CashbookItemEntity> {
    private final CashbookUpdateCallback callback;

    DataChangedComparator(CashbookUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public int compare(CashbookItemEntity o1, CashbookItemEntity o2) {
        if (o1.isDataChanged() && !o2.isDataChanged()) {
            return -1;
        } else if (!o1.isDataChanged() && o2.isDataChanged()) {
            return 1;
        }
        return 0;
    }
}
