/*
 * Confirms deletion of the detail entry at the stored position. The click first goes to the
 * VdsAgent hook, then the activity deletes that row. The which value is not checked, so any button
 * wired to this listener deletes.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.content.DialogInterface;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
    final CashbookDetailActivity activity;
    final int position;

    DeleteConfirmClickListener(CashbookDetailActivity target, int itemPosition) {
        activity = target;
        position = itemPosition;
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        activity.delete(position);
    }
}
