/*
 * Butterknife click listener for CashbookDetailNewActivity that forwards a tap to scanQrcode. The
 * debouncing base class drops repeat taps that arrive before the previous one has been handled.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DetailNewScanQrcodeClickListener extends DebouncingOnClickListener {
  final CashbookDetailNewActivity_ViewBinding binding;
  final CashbookDetailNewActivity activity;

  DetailNewScanQrcodeClickListener(
      CashbookDetailNewActivity_ViewBinding viewBinding,
      CashbookDetailNewActivity act) {
    binding = viewBinding;
    activity = act;
  }

  @Override
  public void doClick(View view) {
    activity.scanQrcode();
  }
}
