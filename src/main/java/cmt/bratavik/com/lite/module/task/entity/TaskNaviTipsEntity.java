/*
 * Stores one user-and-task pair as a row of the ORMLite table tb_task_navi_tips; the same class
 * can also be read from JSON.
 */
package cmt.bratavik.com.lite.module.task.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;

/**
 * Marks that the navigation tips of a task were shown to a user, so they show once per task.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "tb_task_navi_tips")
public class TaskNaviTipsEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The database fills this in on insert. It is kept out of JSON and has no accessor.
     */
    @JsonIgnore
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    @DatabaseField(columnName = "uid")
    private String uid;

    @DatabaseField(columnName = "taskcode")
    private String taskcode;

    /**
     * ORMLite needs this no-arg constructor to build objects from query rows.
     */
    public TaskNaviTipsEntity() {
    }

    /**
     * Leaves id at 0, so creating the row lets the database assign it.
     */
    public TaskNaviTipsEntity(String uid, String taskcode) {
        this.uid = uid;
        this.taskcode = taskcode;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTaskcode() {
        return taskcode;
    }

    public void setTaskcode(String taskcode) {
        this.taskcode = taskcode;
    }
}
