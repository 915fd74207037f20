/*
 * Confirm-button handler for DateTimePicker that reports the picker's selected moment in epoch
 * milliseconds to its listener, then dismisses the dialog.
 */
package cmt.bratavik.com.lite.module.cashbook.view;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

class ConfirmClickListener implements View.OnClickListener {

    final DateTimePicker picker;

    ConfirmClickListener(DateTimePicker picker) {
        this.picker = picker;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        DateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
        // The report comes before the dismiss, so a null listener throws here and the dialog stays
        // open.
        picker.listener.onDateSet(picker.selected.getTimeInMillis());
        picker.dialog.dismiss();
    }
}
