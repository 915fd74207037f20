/*
 * Carries driver licence and card fields collected before creation. Jackson fills the string
 * fields by key, while the two date fields arrive as strings through setters that parse them to
 * longs, with Long.MIN_VALUE marking a date as unset. Validity checks and formatting go to
 * ValidTimeUtil with this entity passed in. The whole object, including the JSON-ignored
 * unCompleteData, moves through a Parcel in a fixed field order.
 */
package cmt.bratavik.com.lite.module.verification.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import app.util.ParseUtils;

import cmt.bratavik.com.lite.util.Logger;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class BeforeCreateInfoEntity implements Parcelable, InvalidDefine {

    private static final String TAG = "BeforeCreateInfoEntity";

    public static final Parcelable.Creator<BeforeCreateInfoEntity> CREATOR = new BeforeCreateInfoEntityCreator();
    @JsonProperty("driverLicenseImage")
    public String driverLicenseImage;
    @JsonProperty("driverCardImage")
    public String driverCardImage;
    @JsonProperty("driverName")
    public String driverName;
    @JsonProperty("driverCardImage2")
    public String driverCardImage2;
    @JsonProperty("driverCard")
    public String driverCard;
    @JsonProperty("quasiDrivingModel")
    public String quasiDrivingModel;
    @JsonProperty("issuingUnit")
    public String issuingUnit;
    /**
     * Neither date has a JSON annotation; values come only through the setters below, and
     * Long.MIN_VALUE stays when the input is null or empty.
     */
    public long invalidDate = Long.MIN_VALUE;
    public long startDate = Long.MIN_VALUE;
    @JsonProperty("professionalQualificationCertificate")
    public String professionalQualificationCertificate;
    @JsonProperty("driverLicenseSuitability")
    public float driverLicenseSuitability;
    /**
     * Skipped by Jackson, so it is only set in code or restored from a Parcel.
     */
    @JsonIgnore
    public UnCompleteDataEntity unCompleteData;

    public BeforeCreateInfoEntity() {
    }

    /**
     * Both overrides hand this entity and the raw time to ValidTimeUtil, so the rule for what
     * counts as valid lives there, not here.
     */
    @Override
    public String filterValidTime(long time) {
        return ValidTimeUtil.formatValidTime(this, time);
    }

    @Override
    public boolean isValidTime(long time) {
        return ValidTimeUtil.isValidTimeValue(this, time);
    }

    @JsonSetter("invalidDate")
    @Keep
    public void setInvalidDate(String invalidDate) {
        if (!TextUtils.isEmpty(invalidDate)) {
            this.invalidDate = ParseUtils.parseLongOrDefault(invalidDate, Long.MIN_VALUE);
        }
        Logger.info(TAG, "setInvalidDate=" + invalidDate);

    }

    /**
     * Same rules as setInvalidDate, applied to startDate.
     */
    @JsonSetter("startDate")
    @Keep
    public void setStartDate(String startDate) {
        if (!TextUtils.isEmpty(startDate)) {
            this.startDate = ParseUtils.parseLongOrDefault(startDate, Long.MIN_VALUE);
        }
        Logger.info(TAG, "setStartDate=" + startDate);
    }

    @Override
    public String toString() {
        // Lists every field but unCompleteData; dates print as raw longs, so an unset one shows as
        // Long.MIN_VALUE.
        return "BeforeCreateInfoEntity{" +
                "driverLicenseImage='" + driverLicenseImage + '\'' +
                ", driverCardImage='" + driverCardImage + '\'' +
                ", driverName='" + driverName + '\'' +
                ", driverCardImage2='" + driverCardImage2 + '\'' +
                ", driverCard='" + driverCard + '\'' +
                ", quasiDrivingModel='" + quasiDrivingModel + '\'' +
                ", issuingUnit='" + issuingUnit + '\'' +
                ", invalidDate='" + invalidDate + '\'' +
                ", startDate='" + startDate + '\'' +
                ", professionalQualificationCertificate='" + professionalQualificationCertificate + '\'' +
                ", driverLicenseSuitability='" + driverLicenseSuitability + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor exactly; dates go as longs and
     * unCompleteData is written last as a nested Parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.driverLicenseImage);
        dest.writeString(this.driverCardImage);
        dest.writeString(this.driverName);
        dest.writeString(this.driverCardImage2);
        dest.writeString(this.driverCard);
        dest.writeString(this.quasiDrivingModel);
        dest.writeString(this.issuingUnit);
        dest.writeLong(this.invalidDate);
        dest.writeLong(this.startDate);
        dest.writeString(this.professionalQualificationCertificate);
        dest.writeFloat(this.driverLicenseSuitability);
        dest.writeParcelable(this.unCompleteData, flags);
    }

    protected BeforeCreateInfoEntity(Parcel in) {
        this.driverLicenseImage = in.readString();
        this.driverCardImage = in.readString();
        this.driverName = in.readString();
        this.driverCardImage2 = in.readString();
        this.driverCard = in.readString();
        this.quasiDrivingModel = in.readString();
        this.issuingUnit = in.readString();
        this.invalidDate = in.readLong();
        this.startDate = in.readLong();
        this.professionalQualificationCertificate = in.readString();
        this.driverLicenseSuitability = in.readFloat();
        // Uses UnCompleteDataEntity's class loader to resolve the nested Parcelable's class.
        this.unCompleteData = in.readParcelable(UnCompleteDataEntity.class.getClassLoader());
    }
}
