/*
 * Carries a task push message as text fields and a count, read by Jackson with unknown keys
 * skipped; it has no behaviour beyond its accessors.
 */
package cmt.bratavik.com.lite.module.task.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Content of a task push message (new or modified task).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TaskMsgContent implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;

    /**
     * An absent taskNum reads as 0, because Jackson leaves the int at its default.
     */
    private int taskNum;

    private String taskcode;

    /**
     * The JSON key here is taskname in lower case, unlike taskName in TaskDetailEntity.
     */
    private String taskname;

    public TaskMsgContent() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }

    public String getTaskcode() {
        return taskcode;
    }

    public void setTaskcode(String taskcode) {
        this.taskcode = taskcode;
    }

    public String getTaskname() {
        return taskname;
    }

    public void setTaskname(String taskname) {
        this.taskname = taskname;
    }
}
