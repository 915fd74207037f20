/*
 * Swipe-menu binder that the activity hands to the message adapter. A tap on the delete button
 * opens a confirmation dialog. Its cancel button closes the row, and its confirm button deletes
 * the message through the activity; both buttons hold this listener to reach the activity.
 */
package cmt.bratavik.com.lite.module.main;

import cmt.bratavik.com.lite.entity.G7Message;
import cmt.bratavik.com.lite.module.main.swipe.SwipeItemBinder;
import cmt.bratavik.com.lite.ui.dialog.CustomDialog;

import com.aitsuki.swipe.SwipeItemLayout;
import com.chinawayltd.wlhy.hailuuo.R;

class MessageSwipeListener implements SwipeItemBinder<G7Message> {
  final MessageActivity activity;

  MessageSwipeListener(MessageActivity activity) {
    this.activity = activity;
  }

  /**
   * Intentionally empty: nothing is set up when a row is bound, only when a menu button is tapped.
   */
  @Override public void bind(SwipeItemLayout swipeItemLayout, G7Message t) {
  }

  /**
   * position is the index of the swipe menu button. 0 opens the delete confirmation; any other
   * button only closes the row.
   */
  @Override public void bindAtPosition(SwipeItemLayout layout, G7Message message, int position) {
    if (position == 0) {  // 点击删除
      CustomDialog dialog = new CustomDialog(activity.getContext());
      dialog.setTitle(R.string.del_title);
      dialog.setContentText(R.string.del_tips);
      dialog.setRightText(R.string.ok);
      dialog.setLeftClickListener(new DialogCancelListener(this, layout, dialog));
      dialog.setRightClickListener(new DeleteConfirmListener(this, message));
      dialog.show();
    } else {
      layout.close();
    }
  }
}
