/*
 * Closes the cashbook add screen when the guide dialog shown after a successful upload reports
 * completion. It reaches the activity through the response callback.
 */
package cmt.bratavik.com.lite.module.cashbook;

import cmt.bratavik.com.lite.component.GuideDialog;

class CashbookAddFinishCallback implements GuideDialog.Callback
	{
    final CashbookAddResponseCallback outer;

        CashbookAddFinishCallback(CashbookAddResponseCallback outer)
            {
            this.outer = outer;
            }

        @Override
        public void onComplete()
            {
            outer.activity.finish();
            }
	}
