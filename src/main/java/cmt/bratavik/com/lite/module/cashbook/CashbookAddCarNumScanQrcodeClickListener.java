/*
 * Debounced click handler built with the add-car-number screen's view binding that forwards each
 * accepted click to CashbookAddCarNumActivity.scanQrcode, so quick double taps start one scan.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CashbookAddCarNumScanQrcodeClickListener extends DebouncingOnClickListener{
    private final CashbookAddCarNumActivity_ViewBinding binding;
    private final CashbookAddCarNumActivity activity;

    CashbookAddCarNumScanQrcodeClickListener(CashbookAddCarNumActivity_ViewBinding binding, CashbookAddCarNumActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.scanQrcode();
    }
}
