/*
 * Models one vehicle's registration and permit data, filled by Jackson, parcelled between Android
 * components, and merged with newer copies of itself. Several JSON keys go through setters: the
 * two dates arrive as strings and are parsed to longs, with Long.MIN_VALUE as the unset mark, and
 * three alternate keys are routed onto useCharacter, issueUnit and carModel. merge first hands
 * generic copying to mergeFrom and then applies a non-zero or valid-time rule to each numeric
 * field. The inherited baseFiles list travels in the Parcel after every field declared here.
 */
package cmt.bratavik.com.lite.module.verification.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import app.util.ParseUtils;

import cmt.bratavik.com.lite.util.Logger;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;
import java.util.ArrayList;

public class CarInfoEntity extends BaseInfoEntity implements Parcelable, InvalidDefine, Serializable, Mergeable {

    private static final String TAG = "CarInfoEntity";
    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<CarInfoEntity> CREATOR = new CarInfoEntityCreator();
    @JsonProperty("drivingLicenseImage")
    public String drivingLicenseImage;
    @JsonProperty("owner")
    public String owner;
    @JsonProperty("carLoad")
    public int carLoad;
    @JsonProperty("curbWeight")
    public int curbWeight;
    @JsonProperty("licensePlateColor")
    public String licensePlateColor;
    @JsonProperty("vehicleLength")
    public float vehicleLength;
    @JsonProperty("retryCount")
    public int retryCount;
    @JsonProperty("vehicleMaximumTractionWeight")
    public int vehicleMaximumTractionWeight;
    @JsonProperty("driverCarImage")
    public String driverCarImage;
    @JsonProperty("insuranceCardImage")
    public String insuranceCardImage;
    @JsonProperty("driverLicenseExpire")
    public long driverLicenseExpire;
    @JsonProperty("licenseNumber")
    public String licenseNumber;
    @JsonProperty("carModel")
    public String carModel;
    @JsonProperty("energyType")
    public String energyType;
    @JsonProperty("grossMass")
    public int grossMass;
    @JsonProperty("vehicleTonnage")
    public int vehicleTonnage;
    @JsonProperty("complete")
    public boolean complete;
    public long issueDate = Long.MIN_VALUE;
    public long registerDate = Long.MIN_VALUE;
    @JsonProperty("useCharacter")
    public String useCharacter;
    @JsonProperty("vin")
    public String vin;
    @JsonProperty("issueUnit")
    public String issueUnit;
    @JsonProperty("roadOperatingPermit")
    public String roadOperatingPermit;
    @JsonProperty("roadOperatingPermitImage")
    public String roadOperatingPermitImage;
    @JsonProperty("roadTransportCertificate")
    public String roadTransportCertificate;
    @JsonProperty("roadTransportCertificateExpire")
    public long roadTransportCertificateExpire;
    @JsonProperty("roadTransportCertificateImage")
    public String roadTransportCertificateImage;
    @JsonProperty("businessState")
    public String businessState;
    @JsonProperty("checkStatus")
    public int checkStatus;

    public CarInfoEntity() {
    }

    /**
     * Copies values from that into this, skipping any that look unset so a partial update cannot
     * wipe known data. Numbers count as unset at zero; for example with this.carLoad at 10, a
     * that.carLoad of 0 keeps 10 and a value of 15 replaces it. The two dates are judged by this
     * entity's isValidTime instead, so a value that check rejects, such as the Long.MIN_VALUE
     * mark, leaves the old date.
     */
    public void merge(CarInfoEntity that) {
        mergeFrom(that);
        if (that.carLoad != 0) {
            this.carLoad = that.carLoad;
        }
        if (that.curbWeight != 0) {
            this.curbWeight = that.curbWeight;
        }
        // vehicleLength is a float, so a length of exactly 0.0 is treated as missing.
        if (0 != that.vehicleLength) {
            this.vehicleLength = that.vehicleLength;
        }
        if (that.retryCount != 0) {
            this.retryCount = that.retryCount;
        }
        if (that.vehicleMaximumTractionWeight != 0) {
            this.vehicleMaximumTractionWeight = that.vehicleMaximumTractionWeight;
        }
        if (0L != that.driverLicenseExpire) {
            this.driverLicenseExpire = that.driverLicenseExpire;
        }
        if (that.grossMass != 0) {
            this.grossMass = that.grossMass;
        }
        if (that.vehicleTonnage != 0) {
            this.vehicleTonnage = that.vehicleTonnage;
        }
        if (isValidTime(that.issueDate)) {
            this.issueDate = that.issueDate;
        }
        if (isValidTime(that.registerDate)) {
            this.registerDate = that.registerDate;
        }
        if (0L != that.roadTransportCertificateExpire) {
            this.roadTransportCertificateExpire = that.roadTransportCertificateExpire;
        }
        // checkStatus follows the same zero-means-unset rule, so merging can never set a status
        // back to 0.
        if (0 != that.checkStatus) {
            this.checkStatus = that.checkStatus;
        }
    }


    @Override
    public String filterValidTime(long time) {
        return ValidTimeUtil.formatValidTime(this, time);
    }

    @Override
    public boolean isValidTime(long time) {
        return ValidTimeUtil.isValidTimeValue(this, time);
    }

    @JsonSetter("issueDate")
    @Keep
    public void setIssueDate(String issueDate) {
        if (!TextUtils.isEmpty(issueDate)) {
            this.issueDate = ParseUtils.parseLongOrDefault(issueDate, Long.MIN_VALUE);
        }

        Logger.info(TAG, "issueDate=" + issueDate);
    }

    /**
     * Same rules as setIssueDate, applied to registerDate.
     */
    @JsonSetter("registerDate")
    @Keep
    public void setRegisterDate(String registerDate) {
        if (!TextUtils.isEmpty(registerDate)) {
            this.registerDate = ParseUtils.parseLongOrDefault(registerDate, Long.MIN_VALUE);
        }
        Logger.info(TAG, "registerDate=" + registerDate);
    }


    /**
     * Sends the businessState key's value into useCharacter.
     */
    @JsonSetter("businessState")
    @Keep
    public void setBusinessState(String businessState) {
        this.useCharacter = businessState;
    }

    /**
     * Maps the certificationUnit key onto issueUnit, so either source key ends up in the same
     * field; if both are present, whichever Jackson reads last wins.
     */
    @JsonSetter("certificationUnit")
    @Keep
    public void setCertificationUnit(String certificateUnit) {
        this.issueUnit = certificateUnit;
    }

    /**
     * vehicleType is a second key for carModel, with the same rule that the last one read wins.
     */
    @JsonSetter("vehicleType")
    @Keep
    public void setVehicleType(String vehicleType) {
        this.carModel = vehicleType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor field for field. complete goes as one byte
     * (1 or 0), and the inherited baseFiles list is written last as a typed list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.drivingLicenseImage);
        dest.writeString(this.owner);
        dest.writeInt(this.carLoad);
        dest.writeInt(this.curbWeight);
        dest.writeString(this.licensePlateColor);
        dest.writeFloat(this.vehicleLength);
        dest.writeInt(this.retryCount);
        dest.writeInt(this.vehicleMaximumTractionWeight);
        dest.writeString(this.driverCarImage);
        dest.writeString(this.insuranceCardImage);
        dest.writeLong(this.driverLicenseExpire);
        dest.writeString(this.licenseNumber);
        dest.writeString(this.carModel);
        dest.writeString(this.energyType);
        dest.writeInt(this.grossMass);
        dest.writeInt(this.vehicleTonnage);
        dest.writeByte(this.complete ? (byte) 1 : (byte) 0);
        dest.writeLong(this.issueDate);
        dest.writeLong(this.registerDate);
        dest.writeString(this.useCharacter);
        dest.writeString(this.vin);
        dest.writeString(this.issueUnit);
        dest.writeString(this.roadOperatingPermit);
        dest.writeString(this.roadOperatingPermitImage);
        dest.writeString(this.roadTransportCertificate);
        dest.writeLong(this.roadTransportCertificateExpire);
        dest.writeString(this.roadTransportCertificateImage);
        dest.writeString(this.businessState);
        dest.writeInt(this.checkStatus);
        dest.writeTypedList(this.baseFiles);
    }

    protected CarInfoEntity(Parcel in) {
        this.drivingLicenseImage = in.readString();
        this.owner = in.readString();
        this.carLoad = in.readInt();
        this.curbWeight = in.readInt();
        this.licensePlateColor = in.readString();
        this.vehicleLength = in.readFloat();
        this.retryCount = in.readInt();
        this.vehicleMaximumTractionWeight = in.readInt();
        this.driverCarImage = in.readString();
        this.insuranceCardImage = in.readString();
        this.driverLicenseExpire = in.readLong();
        this.licenseNumber = in.readString();
        this.carModel = in.readString();
        this.energyType = in.readString();
        this.grossMass = in.readInt();
        this.vehicleTonnage = in.readInt();
        this.complete = in.readByte() != 0;
        this.issueDate = in.readLong();
        this.registerDate = in.readLong();
        this.useCharacter = in.readString();
        this.vin = in.readString();
        this.issueUnit = in.readString();
        this.roadOperatingPermit = in.readString();
        this.roadOperatingPermitImage = in.readString();
        this.roadTransportCertificate = in.readString();
        this.roadTransportCertificateExpire = in.readLong();
        this.roadTransportCertificateImage = in.readString();
        this.businessState = in.readString();
        this.checkStatus = in.readInt();
        // readTypedList fills an existing list, so a fresh one is created first; entries are
        // rebuilt with BaseFileEntity.CREATOR.
        this.baseFiles = new ArrayList<>();
        in.readTypedList(baseFiles, BaseFileEntity.CREATOR);
    }

    /**
     * Satisfies Mergeable by handing both objects to TextFieldCopier; merge calls this before its
     * own numeric rules.
     */
    @Override
    public void mergeFrom(Mergeable that) {
        TextFieldCopier.copyStringFields(this, that);
    }
}
