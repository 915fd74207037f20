/*
 * Subscribe hook that shows the loading dialog of CashbookAddActivity when the stream hands over
 * its Disposable. It pairs with the dismiss action and the error consumer.
 */
package cmt.bratavik.com.lite.module.cashbook;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

class AddCarnumShowLoadingConsumer implements Consumer<Disposable> {
  final CashbookAddActivity activity;

  AddCarnumShowLoadingConsumer(CashbookAddActivity act) {
    activity = act;
  }

  @Override
  public void accept(Disposable disposable) throws Exception {
    activity.showLoadingDialog();
  }
}
