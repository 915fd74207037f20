/*
 * Receives a file path for CashbookAddActivity and calls updateTypeView only when the path is
 * non-empty. The path is logged in every case, including null or empty.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.text.TextUtils;

import cmt.bratavik.com.lite.util.Logger;

import io.reactivex.functions.Consumer;

class TypePathConsumer implements Consumer<String> {

    final CashbookAddActivity activity;

    TypePathConsumer(CashbookAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String path) throws Exception {
        if (!TextUtils.isEmpty(path)) {
            activity.updateTypeView();
        }
        Logger.debug(activity.TAG,"成功啦，path->"+path);
    }
}
