/*
 * Maps one bill from JSON, with unknown keys skipped, into a Serializable bean of text fields, a
 * photo list and two numbers. It has no logic beyond its accessors.
 */
package cmt.bratavik.com.lite.module.task.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.List;

/**
 * One expense bill within a task's expense report.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TaskReportItemEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String billId;

    private String startTime;

    private String endTime;

    /**
     * Like amount, billNum defaults to 0 when its key is missing.
     */
    private int billNum;

    private String address;

    private String remark;

    /**
     * orgRoot and orgCode repeat the organisation fields that TaskDetailEntity also carries for
     * the task.
     */
    private String orgRoot;

    private String orgCode;

    /**
     * Each element is one photo entry as the server sends it. An absent key leaves the list null,
     * not empty.
     */
    private List<String> billPhoto;

    /**
     * Held as a long, so whole-number amounts too large for an int still fit. An absent key reads
     * as 0, which can't be told apart from a real zero amount.
     */
    private long amount;

    private String stopPointAddr;

    public TaskReportItemEntity() {
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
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

    public int getBillNum() {
        return billNum;
    }

    public void setBillNum(int billNum) {
        this.billNum = billNum;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOrgRoot() {
        return orgRoot;
    }

    public void setOrgRoot(String orgRoot) {
        this.orgRoot = orgRoot;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public List<String> getBillPhoto() {
        return billPhoto;
    }

    public void setBillPhoto(List<String> billPhoto) {
        this.billPhoto = billPhoto;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getStopPointAddr() {
        return stopPointAddr;
    }

    public void setStopPointAddr(String stopPointAddr) {
        this.stopPointAddr = stopPointAddr;
    }
}
