/*
 * Error consumer for RxJava subscriptions: it prints the stack trace of whatever throwable it
 * receives and does nothing else, so the failure stops here.
 */
package cmt.bratavik.com.lite.module.task.fragment;

import io.reactivex.functions.Consumer;

class ErrorLogConsumer implements Consumer<Throwable> {
  final TaskDetailFragment fragment;

  ErrorLogConsumer(TaskDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void accept(Throwable throwable) throws Exception {
    throwable.printStackTrace();
  }
}
