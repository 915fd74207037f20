/*
 * A stop-point model that Jackson fills from fields under short JSON keys and that can be passed
 * through Android Parcels. Parceling writes six fields in a fixed order. The protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package cmt.bratavik.com.lite.module.cashbook.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * 停留点实体
 *
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class StopPointEntity implements Parcelable {
    @JsonProperty("date")
    private String mTime;//停留时间
    /**
     * Primitive fields such as this one stay at zero when the JSON key is missing.
     */
    @JsonProperty("timeStamp")
    private long mTimeStamp;//停留时间毫秒数
    @JsonProperty("stopTime")
    private String mStoppedTime;//停留时长
    @JsonProperty("lat")
    private float mLat;
    @JsonProperty("lng")
    private float mLng;
    @JsonProperty("addr")
    private String mAddr;

    /**
     * Jackson needs this constructor, because it creates an instance before assigning the fields.
     */
    public StopPointEntity() {
    }

    public String getAddr() {
        return mAddr;
    }

    public float getLat() {
        return mLat;
    }

    public float getLng() {
        return mLng;
    }

    public String getStoppedTime() {
        return mStoppedTime;
    }

    public String getTime() {
        return mTime;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public void setAddr(String addr) {
        mAddr = addr;
    }

    public void setLat(float lat) {
        mLat = lat;
    }

    public void setLng(float lng) {
        mLng = lng;
    }

    public void setStoppedTime(String stoppedTime) {
        mStoppedTime = stoppedTime;
    }

    public void setTime(String time) {
        mTime = time;
    }

    public void setTimeStamp(long timeStamp) {
        mTimeStamp = timeStamp;
    }

    /**
     * None of the fields are file descriptors, so no special contents flag is needed.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is time, stopped time, lat, lng, address, timestamp, which differs from
        // the declaration order. The Parcel constructor must read in exactly this order, or values
        // land in the wrong fields.
        dest.writeString(this.mTime);
        dest.writeString(this.mStoppedTime);
        dest.writeFloat(this.mLat);
        dest.writeFloat(this.mLng);
        dest.writeString(this.mAddr);
        dest.writeLong(this.mTimeStamp);
    }

    protected StopPointEntity(Parcel in) {
        this.mTime = in.readString();
        this.mStoppedTime = in.readString();
        this.mLat = in.readFloat();
        this.mLng = in.readFloat();
        this.mAddr = in.readString();
        this.mTimeStamp = in.readLong();
    }

    /**
     * Android looks up this static field by name to unparcel the class.
     */
    public static final Creator<StopPointEntity> CREATOR = new StopPointCreator();
}
