/*
 * Opens the cashbook detail screen for one entry of a day group, passing the entry at the stored
 * index and the group's day, and waits for a result with request code 0.
 */
package cmt.bratavik.com.lite.module.cashbook.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cmt.bratavik.com.lite.module.cashbook.CashbookDetailActivity;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.Serializable;

class ChildItemClickListener implements View.OnClickListener {

    private final CashbookChildView view;

    private final int index;

    ChildItemClickListener(CashbookChildView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Intent intent = new Intent(view.context, CashbookDetailActivity.class);
        // The entry must be Serializable for this cast, and view.context must be an Activity, or
        // the casts throw ClassCastException.
        intent.putExtra("cashbook", (Serializable) view.dayEntity.getCategoryList().get(index));
        intent.putExtra("date", view.dayEntity.getDay());
        ((Activity) view.context).startActivityForResult(intent, 0);
    }
}
