/*
 * Raw consumer that ignores the emitted value and calls getCashbookTypeList on
 * CashbookAddActivity, so any emission triggers a type-list load.
 */
package cmt.bratavik.com.lite.module.cashbook;

import io.reactivex.functions.Consumer;

class TypeListConsumer implements Consumer {

    final CashbookAddActivity activity;

    TypeListConsumer(CashbookAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) throws Exception {
        activity.getCashbookTypeList();
    }
}
