/*
 * Debounced click handler for CashbookAddActivity that starts QR-code scanning through
 * scanQrcode(). The clicked view is not used, and repeated taps close together are dropped by the
 * base class.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 扫描二维码点击监听
 */
class AddScanQrcodeClickListener extends DebouncingOnClickListener {
    final CashbookAddActivity_ViewBinding binding;
    final CashbookAddActivity activity;

    AddScanQrcodeClickListener(CashbookAddActivity_ViewBinding cashbookAddActivity_ViewBinding, CashbookAddActivity cashbookAddActivity) {
        this.binding = cashbookAddActivity_ViewBinding;
        this.activity = cashbookAddActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.scanQrcode();
    }
}
