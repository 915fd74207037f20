/*
 * Wraps the report list of one task as Jackson reads it, with unknown keys skipped.
 */
package cmt.bratavik.com.lite.module.task.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

/**
 * The reports of one task: the total and the report entries.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TaskReportListEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * total is read as sent and is not computed from the list, so nothing here keeps it equal to
     * the list size.
     */
    private int total;

    /**
     * Bound to the JSON key list; this is null when that key is absent.
     */
    @JsonProperty("list")
    private List<TaskReportEntity> taskReportEntityList;

    public TaskReportListEntity() {
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<TaskReportEntity> getTaskReportEntityList() {
        return taskReportEntityList;
    }

    public void setTaskReportEntityList(List<TaskReportEntity> taskReportEntityList) {
        this.taskReportEntityList = taskReportEntityList;
    }
}
