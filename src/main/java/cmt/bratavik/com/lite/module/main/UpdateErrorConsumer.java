/*
 * Error callback for MainActivity's update check; it discards the throwable, so a failed check
 * shows nothing.
 */
package cmt.bratavik.com.lite.module.main;

import io.reactivex.functions.Consumer;

class UpdateErrorConsumer implements Consumer<Throwable> {
  final MainActivity activity;

  UpdateErrorConsumer(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Throwable throwable) throws Exception {
  }
}
