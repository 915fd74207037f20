/*
 * Butterknife click listener for CashbookAddNewActivity that forwards a tap to editAmount. The
 * debouncing base class drops repeat taps arriving before the previous one is handled.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddNewEditAmountListener extends DebouncingOnClickListener {
  final CashbookAddNewActivity_ViewBinding binding;
  final CashbookAddNewActivity activity;

  AddNewEditAmountListener(
      CashbookAddNewActivity_ViewBinding viewBinding,
      CashbookAddNewActivity act) {
    binding = viewBinding;
    activity = act;
  }

  @Override
  public void doClick(View view) {
    activity.editAmount();
  }
}
