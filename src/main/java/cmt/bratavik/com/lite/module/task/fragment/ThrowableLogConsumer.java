/*
 * Error consumer for RxJava subscriptions: it prints the stack trace of the throwable it receives
 * and takes no other action.
 */
package cmt.bratavik.com.lite.module.task.fragment;

import io.reactivex.functions.Consumer;

class ThrowableLogConsumer implements Consumer<Throwable> {
  final TaskDetailFragment fragment;

  ThrowableLogConsumer(TaskDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void accept(Throwable throwable) throws Exception {
    throwable.printStackTrace();
  }
}
