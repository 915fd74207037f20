/*
 * Holds a pushed message for a user, parsed from JSON and stored in tb_push_msg until it is shown,
 * with its type, titles, waybill id, time and invoice flag. The manual column is a nullable
 * Boolean read through isManual, so both null and false count as automatic.
 */
package cmt.bratavik.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;

/**
 * A pushed waybill or system message kept until it is shown. A message without the manual flag counts as automatic.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "tb_push_msg")
public class PushMsg implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Generated by the database on insert, but unlike the other entities it is exposed through a
     * getter and setter and is not excluded from JSON.
     */
    @DatabaseField(columnName = "msg_id", generatedId = true)
    private int msgId;

    @DatabaseField(columnName = "uid")
    private String uid;

    @DatabaseField(columnName = "msgType")
    private String msgType;

    @DatabaseField(columnName = "title")
    private String title;

    @DatabaseField(columnName = "subTitle")
    private String subTitle;

    @DatabaseField(columnName = "waybillId")
    private String waybillId;

    /**
     * Boxed so that both the column and the JSON can leave it null; setManual stores whatever it
     * is given, including null.
     */
    @DatabaseField(columnName = "manual")
    private Boolean manual;

    /**
     * A long that defaults to 0 when the reply or row has no value.
     */
    @DatabaseField(columnName = "time")
    private long time;

    @DatabaseField(columnName = "invoiceFlag")
    private int invoiceFlag;

    public PushMsg() {
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getWaybillId() {
        return waybillId;
    }

    public void setWaybillId(String waybillId) {
        this.waybillId = waybillId;
    }

    public void setManual(Boolean manual) {
        this.manual = manual;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getInvoiceFlag() {
        return invoiceFlag;
    }

    public void setInvoiceFlag(int invoiceFlag) {
        this.invoiceFlag = invoiceFlag;
    }

    /**
     * Comparing against Boolean.TRUE avoids unboxing null: null gives false, FALSE gives false,
     * and only TRUE gives true.
     */
    public boolean isManual() {
        return Boolean.TRUE.equals(manual);
    }

}
