/*
 * Maps one entry of a task's report list from JSON, with unknown keys skipped. Both report types
 * use the same shape, and only the nested list holds bills. Serializing it also serializes the
 * nested items through that list.
 */
package cmt.bratavik.com.lite.module.task.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

/**
 * One report of a task: an event (type 1) or an expense category (type 2) with its bills.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TaskReportEntity implements Serializable {
    /**
     * A fixed id keeps serialized copies readable while the class stays compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * type and num are ints, so an absent key reads as 0, which matches neither report type.
     */
    private int type;

    private String uniqueId;

    private String cate;

    private String name;

    private String value;

    private int num;

    private String addr;

    private String time;

    /**
     * Read from the JSON key list. An absent key leaves this null rather than empty, so callers
     * must check it before iterating.
     */
    @JsonProperty("list")
    private List<TaskReportItemEntity> taskReportItemEntityList;

    public TaskReportEntity() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getCate() {
        return cate;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<TaskReportItemEntity> getTaskReportItemEntityList() {
        return taskReportItemEntityList;
    }

    public void setTaskReportItemEntityList(List<TaskReportItemEntity> taskReportItemEntityList) {
        this.taskReportItemEntityList = taskReportItemEntityList;
    }
}
