/*
 * Error path of the message status update: prints the throwable's stack trace and logs the same
 * failure text used for a bad reply.
 */
package cmt.bratavik.com.lite.module.main;

import io.reactivex.functions.Consumer;

import cmt.bratavik.com.lite.util.Logger;

class MessageStatusErrorConsumer implements Consumer<Throwable> {
  final MessageActivity activity;

  MessageStatusErrorConsumer(MessageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Throwable throwable) throws Exception {
    throwable.printStackTrace();
    Logger.error("_MessageActivity", "更新消息状态失败!");
  }
}
