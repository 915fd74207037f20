/*
 * Butterknife click listener that passes the tapped view to onViewClicked of
 * CashbookDetailNewActivity, so one handler can tell the views apart. The debouncing base class
 * drops rapid repeat taps.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DetailViewClickListener extends DebouncingOnClickListener {
  final CashbookDetailNewActivity_ViewBinding binding;
  final CashbookDetailNewActivity activity;

  DetailViewClickListener(
      CashbookDetailNewActivity_ViewBinding viewBinding,
      CashbookDetailNewActivity act) {
    binding = viewBinding;
    activity = act;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
