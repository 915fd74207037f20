/*
 * Butterknife click listener that passes the tapped view to onViewClicked of
 * CashbookAddNewActivity, so one handler can tell the views apart. The debouncing base class drops
 * rapid repeat taps.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddNewViewClickListener extends DebouncingOnClickListener {
  final CashbookAddNewActivity_ViewBinding binding;
  final CashbookAddNewActivity activity;

  AddNewViewClickListener(
      CashbookAddNewActivity_ViewBinding viewBinding,
      CashbookAddNewActivity act) {
    binding = viewBinding;
    activity = act;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
