/*
 * ORMLite row and Jackson bean for a road event the driver reports, kept in tb_event; unknown JSON
 * keys are ignored. The id, queueDbId, createTime and userId fields have no accessors here, so
 * ORMLite reaches them through the fields themselves. ORMLite builds rows with the no-arg
 * constructor and then sets the stored values, so a loaded row's createTime replaces the one
 * stamped at construction.
 */
package cmt.bratavik.com.lite.database;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.util.ArrayList;
import java.util.List;

/**
 * A road event the driver reports: type, place, time, remark, photos and an optional voice note.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "tb_event")
public class Event {
    /**
     * generatedId: the database assigns the key on insert, so a new object holds 0 until it is
     * created.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private long id;

    /**
     * Plain long column that stays 0 when never set.
     */
    @DatabaseField(columnName = "queue_db_id")
    private long queueDbId;

    /**
     * Milliseconds since the epoch, taken when the object is constructed, not when it is saved.
     */
    @DatabaseField(columnName = "create_time")
    private long createTime = System.currentTimeMillis();

    @DatabaseField(columnName = "user_id")
    private String userId;

    @DatabaseField(columnName = "event_id")
    private String eventId;

    @DatabaseField(columnName = "event_type")
    private String eventType;

    /**
     * Primitive doubles default to 0.0, so an event whose position was never set reads as lng 0,
     * lat 0 rather than as missing.
     */
    @DatabaseField(columnName = "lng")
    private double lng;

    @DatabaseField(columnName = "lat")
    private double lat;

    /**
     * Text, kept apart from the numeric createTime; whoever fills it decides its format.
     */
    @DatabaseField(columnName = "time")
    private String time;

    /**
     * The Java field desc maps to the column remark. JSON uses the name desc, taken from
     * getDesc/setDesc.
     */
    @DatabaseField(columnName = "remark")
    private String desc;

    /**
     * DataType.SERIALIZABLE stores the list as a Java-serialized blob, so the field has to be a
     * Serializable type such as ArrayList and not a plain List.
     */
    @DatabaseField(columnName = "img_list", dataType = DataType.SERIALIZABLE)
    private ArrayList<String> imgList;

    @DatabaseField(columnName = "voice_path")
    private String voicePath;

    @DatabaseField(columnName = "voice_duration")
    private String voiceDuration;

    @DatabaseField(columnName = "weight")
    private String weight;

    @DatabaseField(columnName = "car_num")
    private String carNum;

    @DatabaseField(columnName = "task_code")
    private String taskCode;

    public Event() {
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this event.
     */
    public ArrayList<String> getImgList() {
        return imgList;
    }

    public void setImgList(ArrayList<String> imgList) {
        this.imgList = imgList;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public String getVoiceDuration() {
        return voiceDuration;
    }

    public void setVoiceDuration(String voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }
}
