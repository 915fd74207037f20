/*
 * A button click handler that closes the type dialog without reporting a selection. The debouncing
 * base class routes each click to doClick, which calls cancelDialog.
 */
package cmt.bratavik.com.lite.module.cashbook.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelClickListener extends DebouncingOnClickListener {
  final CashbookCheckTypeDialog_ViewBinding mBinding;

  final CashbookCheckTypeDialog mDialog;

  CancelClickListener(CashbookCheckTypeDialog_ViewBinding mBinding, CashbookCheckTypeDialog mDialog) {
    this.mBinding = mBinding;
    this.mDialog = mDialog;
  }

  @Override
  public void doClick(View view) {
    mDialog.cancelDialog();
  }
}
