/*
 * Holds one file record's business type and a float score, read from JSON and passed between
 * Android components as a Parcel or through Java serialization.
 */
package cmt.bratavik.com.lite.module.verification.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public final class BaseFileEntity implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;
    public static final Parcelable.Creator<BaseFileEntity> CREATOR = new BaseFileEntityCreator();
    @JsonProperty("suitabilityToDouble")
    public float suitability;
    @JsonProperty("businessType")
    public String businessType;

    @Override
    public int describeContents() {
        return 0;
    }

    public BaseFileEntity() {
    }

    public BaseFileEntity(float suitability, String businessType) {
        this.suitability = suitability;
        this.businessType = businessType;
    }

    /**
     * Writes the float and then the string; the Parcel constructor must read them in this same
     * order, or each field gets the other's bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.suitability);
        dest.writeString(this.businessType);
    }

    protected BaseFileEntity(Parcel in) {
        this.suitability = in.readFloat();
        this.businessType = in.readString();
    }

}
