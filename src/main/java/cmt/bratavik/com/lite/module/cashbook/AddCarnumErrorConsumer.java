/*
 * Error handler for the Carnum stream of CashbookAddActivity: it prints the stack trace, hides the
 * loading dialog, then shows the throwable's message as a toast.
 */
package cmt.bratavik.com.lite.module.cashbook;

import cmt.bratavik.com.lite.util.ToastUtils;

import io.reactivex.functions.Consumer;

class AddCarnumErrorConsumer implements Consumer<Throwable> {
  final CashbookAddActivity activity;

  AddCarnumErrorConsumer(
      CashbookAddActivity act) {
    activity = act;
  }

  @Override
  public void accept(Throwable throwable) throws Exception {
    throwable.printStackTrace();
    activity.dismissLoading();
    ToastUtils.showToast(throwable.getMessage());
  }
}
