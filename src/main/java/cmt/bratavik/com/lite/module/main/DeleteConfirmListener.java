/*
 * Handles the confirm button of the delete dialog that MessageSwipeListener builds for one
 * message. It asks the activity to delete that message on the server by its id.
 */
package cmt.bratavik.com.lite.module.main;

import android.content.DialogInterface;

import cmt.bratavik.com.lite.entity.G7Message;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
  final MessageSwipeListener owner;
  final G7Message message;

  DeleteConfirmListener(MessageSwipeListener owner, G7Message message) {
    this.owner = owner;
    this.message = message;
  }

  @Override
  @Instrumented
  public void onClick(DialogInterface dialog, int which) {
    VdsAgent.onClick(this, dialog, which);
    // delMsgListFromServer takes a list that it hands to MessageDeleteConsumer, so the single
    // message is wrapped in a one-element list.
    List<G7Message> list = new ArrayList<>();
    list.add(message);
    owner.activity.delMsgListFromServer(message.getMsgId(), list);
  }
}
