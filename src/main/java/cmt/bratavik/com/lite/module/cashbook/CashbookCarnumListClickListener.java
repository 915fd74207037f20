/*
 * Butterknife click listener for CashbookActivity that forwards a tap to getCarnumList. The
 * debouncing base class drops repeat taps arriving before the previous one is handled.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CashbookCarnumListClickListener extends DebouncingOnClickListener {
  final CashbookActivity_ViewBinding binding;
  final CashbookActivity activity;

  CashbookCarnumListClickListener(
      CashbookActivity_ViewBinding viewBinding,
      CashbookActivity act) {
    binding = viewBinding;
    activity = act;
  }

  @Override
  public void doClick(View view) {
    activity.getCarnumList();
  }
}
