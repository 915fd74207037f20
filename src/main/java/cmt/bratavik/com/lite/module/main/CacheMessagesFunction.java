/*
 * RxJava map step for the first-page message request. When the reply carries a message list, it
 * stamps each message with the activity's uid and passes the list to the DAO's replaceByUid under
 * that uid, then hands the same response on unchanged.
 */
package cmt.bratavik.com.lite.module.main;

import io.reactivex.functions.Function;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.entity.G7Message;
import cmt.bratavik.com.lite.module.main.entity.MessageListResponseEntity;

class CacheMessagesFunction
    implements Function<BaseResponseEntity<MessageListResponseEntity>, BaseResponseEntity<MessageListResponseEntity>> {
  final MessageActivity activity;

  CacheMessagesFunction(MessageActivity activity) {
    this.activity = activity;
  }

  @Override
  public BaseResponseEntity<MessageListResponseEntity> apply(BaseResponseEntity<MessageListResponseEntity> response)
      throws Exception {
    // A null body or null list skips the DAO call, so a reply without a list leaves the stored
    // rows untouched.
    if (response.getData() != null && response.getData().getMsgList() != null) {
      for (G7Message m : response.getData().getMsgList()) {
        // The uid is stamped before the DAO call so every stored row carries the current user's
        // id.
        m.setUid(activity.mUid);
      }
      activity.mG7MessageDao.replaceByUid(activity.mUid, response.getData().getMsgList());
    }

    return response;
  }
}
