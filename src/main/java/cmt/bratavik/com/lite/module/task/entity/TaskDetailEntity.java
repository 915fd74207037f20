/*
 * Holds one task as Jackson reads it from JSON: a plain bean with a no-arg constructor, a getter
 * and setter per field, and no logic of its own. Unknown keys are skipped because of the class
 * annotation. Absent keys leave their fields at the Java default, which is null for text and 0 for
 * the counters and states. The whole object can be written with Java serialization, which also
 * requires the nested CarInfoEntity to be serializable.
 */
package cmt.bratavik.com.lite.module.task.entity;

import cmt.bratavik.com.lite.entity.CarInfoEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * One task as the task list and task info return it: route end points, times, car and states.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TaskDetailEntity implements Serializable {
    /**
     * A fixed version id stops Java serialization from computing one from the class shape;
     * changing it makes earlier serialized copies unreadable.
     */
    private static final long serialVersionUID = 1L;

    private String taskcode;

    private String taskName;

    private String startTime;

    private String endTime;

    /**
     * Pins the JSON key to gStartTime. Without it, Jackson would derive the name from
     * getGStartTime and lowercase the leading capitals, giving gstartTime, which would not match
     * the key. The same holds for gEndTime below.
     */
    @JsonProperty("gStartTime")
    private String gStartTime;

    @JsonProperty("gEndTime")
    private String gEndTime;

    private String startPoint;

    private String endPoint;

    /**
     * Coordinates are kept as text. A missing key leaves them null, so any numeric use has to
     * handle null before parsing.
     */
    private String startLat;

    private String startLng;

    private String endLat;

    private String endLng;

    private String pathid;

    private String carnum;

    /**
     * Reads the JSON key carInfo into carInfoEntity. The getter and setter share this field's
     * name, so Jackson applies the rename to them too, and writing the object also uses carInfo.
     */
    @JsonProperty("carInfo")
    private CarInfoEntity carInfoEntity;

    /**
     * This count and the three states below are ints, so a key the server leaves out reads as 0,
     * not as missing.
     */
    private int reportNum;

    private int eventStatus;

    private int deliverStatus;

    private int readStatus;

    private String orgCode;

    private String orgName;

    private String orgRoot;

    public TaskDetailEntity() {
    }

    public String getTaskcode() {
        return taskcode;
    }

    public void setTaskcode(String taskcode) {
        this.taskcode = taskcode;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getGStartTime() {
        return gStartTime;
    }

    public void setGStartTime(String gStartTime) {
        this.gStartTime = gStartTime;
    }

    public String getGEndTime() {
        return gEndTime;
    }

    public void setGEndTime(String gEndTime) {
        this.gEndTime = gEndTime;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(String startPoint) {
        this.startPoint = startPoint;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public String getStartLat() {
        return startLat;
    }

    public void setStartLat(String startLat) {
        this.startLat = startLat;
    }

    public String getStartLng() {
        return startLng;
    }

    public void setStartLng(String startLng) {
        this.startLng = startLng;
    }

    public String getEndLat() {
        return endLat;
    }

    public void setEndLat(String endLat) {
        this.endLat = endLat;
    }

    public String getEndLng() {
        return endLng;
    }

    public void setEndLng(String endLng) {
        this.endLng = endLng;
    }

    public String getPathid() {
        return pathid;
    }

    public void setPathid(String pathid) {
        this.pathid = pathid;
    }

    public String getCarnum() {
        return carnum;
    }

    public void setCarnum(String carnum) {
        this.carnum = carnum;
    }

    public CarInfoEntity getCarInfoEntity() {
        return carInfoEntity;
    }

    public void setCarInfoEntity(CarInfoEntity carInfoEntity) {
        this.carInfoEntity = carInfoEntity;
    }

    public int getReportNum() {
        return reportNum;
    }

    public void setReportNum(int reportNum) {
        this.reportNum = reportNum;
    }

    public int getEventStatus() {
        return eventStatus;
    }

    public void setEventStatus(int eventStatus) {
        this.eventStatus = eventStatus;
    }

    public int getDeliverStatus() {
        return deliverStatus;
    }

    public void setDeliverStatus(int deliverStatus) {
        this.deliverStatus = deliverStatus;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgRoot() {
        return orgRoot;
    }

    public void setOrgRoot(String orgRoot) {
        this.orgRoot = orgRoot;
    }
}
