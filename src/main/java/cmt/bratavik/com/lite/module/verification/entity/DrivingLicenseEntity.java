/*
 * Holds the fields read from a driving licence for verification, bound from JSON by Jackson and
 * passed between Android components as a Parcelable. The three dates arrive as strings and go
 * through @JsonSetter methods that parse them into longs, keeping Long.MIN_VALUE where nothing
 * came, which isValidTime and filterValidTime then treat as unset. suitability is the score tested
 * for a perfect 100.
 */
package cmt.bratavik.com.lite.module.verification.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import app.util.ParseUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class DrivingLicenseEntity implements InvalidDefine, Parcelable
{

    private static final String TAG = "DrivingLicenseEntity";

    @JsonProperty("quasiDrivingModel")
    public String permitCarType; // 准驾车型

    @JsonProperty("address")
    public String address;  // 住址

    @JsonProperty("issuingUnit")
    public String issuingUnit; // 发证机关

    @JsonProperty("nationality")
    public String nationality;

    @JsonProperty("name")
    public String name;

    /**
     * Long.MIN_VALUE marks a date that was never set; the JSON value reaches it only through
     * setIssueDate.
     */
    public long issueDate = Long.MIN_VALUE;

    @JsonProperty("driverLicenseSuitability")
    public float suitability;

    public long invalidDate = Long.MIN_VALUE;

    public long startDate = Long.MIN_VALUE;

    public static final Creator<DrivingLicenseEntity> CREATOR = new DrivingLicenseEntityCreator();

    public DrivingLicenseEntity()
    {
    }

    @Override
    public boolean isValidTime(long value)
    {
        return ValidTimeUtil.isValidTimeValue(this, value);
    }

    @Override
    public String filterValidTime(long value)
    {
        return ValidTimeUtil.formatValidTime(this, value);
    }

    /**
     * Reads in exactly the order writeToParcel writes, with suitability last; adding a field means
     * changing both methods in step.
     */
    protected DrivingLicenseEntity(Parcel in)
    {
        this.permitCarType = in.readString();
        this.address = in.readString();
        this.issuingUnit = in.readString();
        this.nationality = in.readString();
        this.name = in.readString();
        this.issueDate = in.readLong();
        this.invalidDate = in.readLong();
        this.startDate = in.readLong();
        this.suitability = in.readFloat();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.permitCarType);
        dest.writeString(this.address);
        dest.writeString(this.issuingUnit);
        dest.writeString(this.nationality);
        dest.writeString(this.name);
        dest.writeLong(this.issueDate);
        dest.writeLong(this.invalidDate);
        dest.writeLong(this.startDate);
        dest.writeFloat(this.suitability);
    }

    public boolean isPerfectSuitable()
    {
        // Exact float comparison: only a score of precisely 100.0 counts as perfect.
        return 100.0f == suitability;
    }

    @JsonSetter("issueDate")
    @Keep
    public void setIssueDate(String issueDateStr)
    {
        // A null or empty string keeps the current value rather than resetting it; a non-empty one
        // is parsed with Long.MIN_VALUE as the fallback.
        if (!TextUtils.isEmpty(issueDateStr)) {
            issueDate = ParseUtils.parseLongOrDefault(issueDateStr, Long.MIN_VALUE);
        }
    }

    @JsonSetter("invalidDate")
    @Keep
    public void setInvalidDate(String invalidDateStr)
    {
        if (!TextUtils.isEmpty(invalidDateStr)) {
            invalidDate = ParseUtils.parseLongOrDefault(invalidDateStr, Long.MIN_VALUE);
        }
    }

    @JsonSetter("startDate")
    @Keep
    public void setStartDate(String startDateStr)
    {
        if (!TextUtils.isEmpty(startDateStr)) {
            startDate = ParseUtils.parseLongOrDefault(startDateStr, Long.MIN_VALUE);
        }
    }
}
