/*
 * Handles the server reply to a message status update and only logs the outcome: success needs a
 * non-null response whose code and subCode are both 0.
 */
package cmt.bratavik.com.lite.module.main;

import io.reactivex.functions.Consumer;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.util.Logger;

class MessageStatusConsumer implements Consumer<BaseResponseEntity> {
  final MessageActivity activity;

  MessageStatusConsumer(MessageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(BaseResponseEntity responseEntity) throws Exception {
    if (responseEntity != null
        && responseEntity.getCode() == 0
        && responseEntity.getSubCode() == 0) {
      // A success with null data is logged as neither success nor failure.
      if (responseEntity.getData() != null) {
        Logger.debug("_MessageActivity", "更新消息状态成功!");
      }
    } else {
      Logger.error("_MessageActivity", "更新消息状态失败!");
    }
  }
}
