/*
 * The ok-button click handler. The debouncing base class routes each click to doClick, which calls
 * confirmDialog to dismiss the dialog and report the checked type.
 */
package cmt.bratavik.com.lite.module.cashbook.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConfirmClickListener extends DebouncingOnClickListener {
  final CashbookCheckTypeDialog_ViewBinding mBinding;

  final CashbookCheckTypeDialog mDialog;

  ConfirmClickListener(CashbookCheckTypeDialog_ViewBinding mBinding, CashbookCheckTypeDialog mDialog) {
    this.mBinding = mBinding;
    this.mDialog = mDialog;
  }

  @Override
  public void doClick(View view) {
    mDialog.confirmDialog();
  }
}
