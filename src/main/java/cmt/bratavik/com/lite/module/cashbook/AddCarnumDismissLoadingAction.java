/*
 * RxJava Action that hides the loading dialog of CashbookAddActivity whenever the stream it is
 * attached to runs it.
 */
package cmt.bratavik.com.lite.module.cashbook;

import io.reactivex.functions.Action;

class AddCarnumDismissLoadingAction implements Action {
  final CashbookAddActivity activity;

  AddCarnumDismissLoadingAction(CashbookAddActivity act) {
    activity = act;
  }

  @Override
  public void run() throws Exception {
    activity.dismissLoading();
  }
}
