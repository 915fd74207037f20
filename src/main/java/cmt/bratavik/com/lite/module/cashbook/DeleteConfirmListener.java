/*
 * Triggers deletion of the shown cashbook entry when the confirm dialog's button is pressed, after
 * reporting the click to the analytics agent.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.content.DialogInterface;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

	final CashbookDetailNewActivity activity;

	DeleteConfirmListener(CashbookDetailNewActivity activity) {
		this.activity = activity;
	}

	@Override
	@Instrumented
	public void onClick(DialogInterface dialog, int which) {
		VdsAgent.onClick(this, dialog, which);
		// The which argument is not checked, so any button this listener is attached to starts the
		// delete.
		activity.delete();
	}
}
