/*
 * Click handler for a popup on CashbookActivity. It closes the popup, then opens
 * CashbookCheckActivity with the activity's mData list as the month_data extra.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;

class CheckMonthClickListener implements View.OnClickListener {
    final CashbookActivity activity;

    CheckMonthClickListener(CashbookActivity act) {
        activity = act;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.mPopupWindow.dismiss();
        Intent i = new Intent(activity, CashbookCheckActivity.class);
        // The raw ArrayList cast selects the Serializable putExtra overload. mData must really be
        // an ArrayList, or the cast throws ClassCastException.
        i.putExtra("month_data", (ArrayList) activity.mData);
        activity.startActivity(i);
    }

}
