/*
 * Pairs an event code with a TaskMsgContent tag, handed unchanged to TaggedEvent's constructor.
 */
package cmt.bratavik.com.lite.component;

import cmt.bratavik.com.lite.module.task.entity.TaskMsgContent;

public class TaskMsgEvent extends TaggedEvent<TaskMsgContent> {
    public TaskMsgEvent(int eventCode, TaskMsgContent eventTag) {
        super(eventCode, eventTag);
    }
}
