/*
 * Handles the response to marking a task as read. When the server returns a non-null body with
 * sub-code 0, it writes a debug log naming the task from the fragment's taskDetail; any other
 * response is ignored without feedback.
 */
package cmt.bratavik.com.lite.module.task.fragment;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.util.Logger;

import io.reactivex.functions.Consumer;

class TaskReadConsumer implements Consumer<BaseResponseEntity> {
  final TaskDetailFragment fragment;

  TaskReadConsumer(TaskDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void accept(BaseResponseEntity responseBase) throws Exception {
    // The null check comes first, so a missing body never reaches getSubCode. A non-zero sub-code
    // is treated as failure and skipped.
    if (responseBase != null && responseBase.getSubCode() == 0) {
      Logger.debug(fragment.tag, "任务已读设置成功!" + fragment.taskDetail.getTaskName());
    }
  }
}
