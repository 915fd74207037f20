/*
 * Drops the first entry of a cashbook type list when its code does not parse as a positive
 * integer. Only index 0 is examined; later entries are left as they are.
 */
package cmt.bratavik.com.lite.util;

import cmt.bratavik.com.lite.module.cashbook.entity.CashbookTypeEntity;

import java.util.List;

public class CashbookTypeFilter {

    public static void removeInvalidTypes(List<CashbookTypeEntity> typeList) {
        if (typeList != null && !typeList.isEmpty()) {
            CashbookTypeEntity entity = typeList.get(0);
            // 首个类型编码小于1或不是数字时移除
            try {
                // A null code also makes parseInt throw NumberFormatException, so that entry is
                // removed too.
                int typeCode = Integer.parseInt(entity.getCode());
                if (typeCode < 1) {
                    typeList.remove(0);
                }
            } catch (NumberFormatException e) {
                typeList.remove(0);
            }
        }
    }
}
