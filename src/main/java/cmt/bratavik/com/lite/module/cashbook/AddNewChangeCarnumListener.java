/*
 * Butterknife click listener for CashbookAddNewActivity that forwards a tap to changeCarnum. The
 * debouncing base class drops repeat taps that arrive before the previous one is handled.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddNewChangeCarnumListener extends DebouncingOnClickListener {
  final CashbookAddNewActivity_ViewBinding binding;
  final CashbookAddNewActivity activity;

  AddNewChangeCarnumListener(
      CashbookAddNewActivity_ViewBinding viewBinding,
      CashbookAddNewActivity act) {
    binding = viewBinding;
    activity = act;
  }

  @Override
  public void doClick(View view) {
    activity.changeCarnum();
  }
}
