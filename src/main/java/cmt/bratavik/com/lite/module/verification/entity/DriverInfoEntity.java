/*
 * Holds a driver's verification data, bound from JSON by Jackson, carried between Android
 * components as a Parcelable, and built up from several sources by merging. Jackson fills most
 * fields by their @JsonProperty names, while startDate, invalidDate and profileIdValid arrive as
 * strings through @JsonSetter methods that turn them into numbers, with MIN_VALUE markers meaning
 * not received. Per-document suitability scores sit in the inherited baseFiles list.
 * merge(BeforeCreateInfoEntity) fills and partly overwrites fields from pre-creation data, and
 * merge(DriverInfoEntity) layers newer data on top, first copying String fields through
 * TextFieldCopier and then applying set-only rules to numbers and dates.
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

/**
 * 司机信息
 * 因为客户端与服务端有多处命名不一致，所以做了一定的转换处理，请开发人员注意
 */

public class DriverInfoEntity extends BaseInfoEntity implements Parcelable, InvalidDefine, Serializable, Mergeable
{
    private static final String TAG = "DriverInfoEntity";
    private static final long serialVersionUID = 1;

    /**
     * Parcelable lookup point; unparcelling goes through DriverInfoEntityCreator into the
     * protected Parcel constructor.
     */
    public static final Creator<DriverInfoEntity> CREATOR = new DriverInfoEntityCreator();

    @JsonProperty("driverName")
    public String driverName; // 司机姓名

    @JsonProperty("driverPhone")
    public String driverPhone; // 电话

    @JsonProperty("driverCard")
    public String driverCard; // 司机身份证

    @JsonProperty("quasiDrivingModel")
    public String permitCarType;//  "准驾车型",

    @JsonProperty("driverLicenseImage")
    public String driverLicenseImage;// 驾驶证照

    @JsonProperty("driverCardImage")
    public String driverCardImage; // 身份证正面照

    public String driverCardImage2; // 身份证反面照

    @JsonProperty("profileIdImage")
    public String profileIdImage; // 职业资格证

    @JsonProperty("profileIdValidComment")
    public String profileIdValidComment; // 职业资格证注释

    /**
     * Integer.MIN_VALUE marks a value that was never received; setProfileIdValid and
     * merge(DriverInfoEntity) both rely on that marker.
     */
    public int profileIdValid = Integer.MIN_VALUE;

    @JsonProperty("payeeName")
    public String payeeName; // 户主, 收款人

    @JsonProperty("issuingUnit")
    public String issuingUnit; // 发证机关

    @JsonProperty("driverLicenseExpire")
    public long driverLicenseExpire;

    @JsonProperty("licenseNumber")
    public String carNo; // "车牌号码"

    @JsonProperty("payeeMobile")
    public String payeeMobile; // 收款人电话

    @JsonProperty("payeeCard")
    public String payeeIdCard; // 收款人身份证

    @JsonProperty("professionalQualificationCertificate")
    public String quaCertNo; // 资格证号

    @JsonProperty("professionalQualificationCertificateImage")
    public String quaCertPhoto; // 资格证照

    @JsonProperty("payeeBankCardNumber")
    public String payeeBankCardNumber; // 银行卡号

    @JsonProperty("payeeBankName")
    public String payeeBankName; // 卡银行

    @JsonProperty("realNameCheckType")
    public String realNameCheckType;

    @JsonProperty("checkStatus")
    public int checkStatus;

    /**
     * Long.MIN_VALUE marks an unset date; isValidTime returns false only for this value, which
     * lets both merge methods tell unset from set.
     */
    public long startDate = Long.MIN_VALUE;

    public long invalidDate = Long.MIN_VALUE;

    /**
     * Leaves the dates and profileIdValid at their MIN_VALUE markers and everything else null or
     * zero, ready for Jackson to fill.
     */
    public DriverInfoEntity()
    {
    }

    /**
     * Counts the empty payee fields: bank name, card number, ID card and name always, plus payee
     * mobile when driver is false. The result ranges 0–4 for a driver and 0–5 otherwise; with
     * every payee field null and driver false it returns 5.
     */
    public int getCardEmptyCount(boolean driver)
    {
        int emptyCount = 0;

        if (TextUtils.isEmpty(payeeBankName)) {
            emptyCount++;
        }

        if (TextUtils.isEmpty(payeeBankCardNumber)) {
            emptyCount++;
        }

        if (TextUtils.isEmpty(payeeIdCard)) {
            emptyCount++;
        }

        if (TextUtils.isEmpty(payeeName)) {
            emptyCount++;
        }

        if (!driver) {
            if (TextUtils.isEmpty(payeeMobile)) {
                emptyCount++;
            }
        }
        return emptyCount;
    }

    /**
     * 合并创建前的信息
     */
    public void merge(BeforeCreateInfoEntity preInfo)
    {
        // Dates already held win here; preInfo only fills a date that is still Long.MIN_VALUE.
        if (!isValidTime(startDate)) {
            startDate = preInfo.startDate;
        }

        if (!isValidTime(invalidDate)) {
            invalidDate = preInfo.invalidDate;
        }

        // For the ID card, both card images, the licence image and the name, a non-empty preInfo
        // value replaces the current one.
        if (!TextUtils.isEmpty(preInfo.driverCard)) {
            this.driverCard = preInfo.driverCard;
        }

        if (!TextUtils.isEmpty(preInfo.driverCardImage)) {
            this.driverCardImage = preInfo.driverCardImage;
        }

        if (!TextUtils.isEmpty(preInfo.driverCardImage2)) {
            this.driverCardImage2 = preInfo.driverCardImage2;
        }
        if (!TextUtils.isEmpty(preInfo.driverLicenseImage)) {
            this.driverLicenseImage = preInfo.driverLicenseImage;
        }
        if (!TextUtils.isEmpty(preInfo.driverName)) {
            this.driverName = preInfo.driverName;
        }

        // The reverse rule for issuing unit, certificate number and permit type: preInfo is used
        // only while the own field is empty, and its value may itself be null.
        if (TextUtils.isEmpty(issuingUnit)) {
            issuingUnit = preInfo.issuingUnit;
        }
        if (TextUtils.isEmpty(quaCertNo)) {
            quaCertNo = preInfo.professionalQualificationCertificate;
        }
        if (TextUtils.isEmpty(permitCarType)) {
            permitCarType = preInfo.quasiDrivingModel;
        }

        // getSuitability returns Float.MIN_VALUE when no DriverLicense record exists, so a score
        // already present is kept and only a missing one is added from preInfo.
        if (Float.MIN_VALUE == getSuitability(SuitabilityType.DriverLicense)) {
            addSuitability(SuitabilityType.DriverLicense, preInfo.driverLicenseSuitability);
        }
    }
    @JsonSetter("invalidDate")
    @Keep
    public void setInvalidDate(String invalidDateStr)
    {
        // A null or empty string leaves invalidDate as it was; a non-empty one is parsed with
        // Long.MIN_VALUE passed as the fallback.
        if (!TextUtils.isEmpty(invalidDateStr)) {
            invalidDate = ParseUtils.parseLongOrDefault(invalidDateStr, Long.MIN_VALUE);
        }
        // Logs the raw string even when it was empty and nothing was set.
        Logger.info(TAG, "invalidDate=" + invalidDateStr);
    }

    @JsonSetter("profileIdValid")
    @Keep
    public void setProfileIdValid(String valid)
    {
        // No empty check here: a null or empty string goes straight to the parser, which is given
        // Integer.MIN_VALUE as the fallback.
        profileIdValid = ParseUtils.parseIntOrDefault(valid, Integer.MIN_VALUE);
    }

    @JsonSetter("startDate")
    @Keep
    public void setStartDate(String startDateStr)
    {
        if (!TextUtils.isEmpty(startDateStr)) {
            startDate = ParseUtils.parseLongOrDefault(startDateStr, Long.MIN_VALUE);
        }
        Logger.info(TAG, "startDate=" + startDateStr);
    }

    @Override
    public String toString() {
        return "DriverInfoEntity{" +
                "driverName='" + driverName + '\'' +
                ", driverPhone='" + driverPhone + '\'' +
                ", driverCard='" + driverCard + '\'' +
                ", permitCarType='" + permitCarType + '\'' +
                ", driverLicenseImage='" + driverLicenseImage + '\'' +
                ", driverCardImage='" + driverCardImage + '\'' +
                ", driverCardImage2='" + driverCardImage2 + '\'' +
                ", profileIdImage='" + profileIdImage + '\'' +
                ", profileIdValidComment='" + profileIdValidComment + '\'' +
                ", profileIdValid=" + profileIdValid +
                ", payeeName='" + payeeName + '\'' +
                ", issuingUnit='" + issuingUnit + '\'' +
                ", driverLicenseExpire=" + driverLicenseExpire +
                ", carNo='" + carNo + '\'' +
                ", payeeMobile='" + payeeMobile + '\'' +
                ", payeeIdCard='" + payeeIdCard + '\'' +
                ", quaCertNo='" + quaCertNo + '\'' +
                ", quaCertPhoto='" + quaCertPhoto + '\'' +
                ", payeeBankCardNumber='" + payeeBankCardNumber + '\'' +
                ", payeeBankName='" + payeeBankName + '\'' +
                ", checkStatus=" + checkStatus +
                ", startDate=" + startDate +
                ", invalidDate=" + invalidDate +
                ", realNameCheckType='" + realNameCheckType + '\'' +
                '}';
    }

    @Override
    public String filterValidTime(long value)
    {
        return ValidTimeUtil.formatValidTime(this, value);
    }

    @Override
    public boolean isValidTime(long time)
    {
        // Delegates to ValidTimeUtil, so every value except Long.MIN_VALUE, including 0 and
        // negatives, counts as valid.
        return ValidTimeUtil.isValidTimeValue(this, time);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Write order is a contract with the Parcel constructor; any field added, removed or moved
        // must change both in the same position.
        dest.writeString(this.driverName);
        dest.writeString(this.driverPhone);
        dest.writeString(this.driverCard);
        dest.writeString(this.permitCarType);
        dest.writeString(this.driverLicenseImage);
        dest.writeString(this.driverCardImage);
        dest.writeString(this.driverCardImage2);
        dest.writeString(this.profileIdImage);
        dest.writeString(this.profileIdValidComment);
        dest.writeInt(this.profileIdValid);
        dest.writeString(this.payeeName);
        dest.writeString(this.issuingUnit);
        dest.writeLong(this.driverLicenseExpire);
        dest.writeString(this.carNo);
        dest.writeString(this.payeeMobile);
        dest.writeString(this.payeeIdCard);
        dest.writeString(this.quaCertNo);
        dest.writeString(this.quaCertPhoto);
        dest.writeString(this.payeeBankCardNumber);
        dest.writeString(this.payeeBankName);
        dest.writeLong(this.startDate);
        dest.writeLong(this.invalidDate);
        dest.writeString(this.realNameCheckType);
        dest.writeInt(this.checkStatus);
        dest.writeTypedList(this.baseFiles);
    }

    protected DriverInfoEntity(Parcel in)
    {
        this.driverName = in.readString();
        this.driverPhone = in.readString();
        this.driverCard = in.readString();
        this.permitCarType = in.readString();
        this.driverLicenseImage = in.readString();
        this.driverCardImage = in.readString();
        this.driverCardImage2 = in.readString();
        this.profileIdImage = in.readString();
        this.profileIdValidComment = in.readString();
        this.profileIdValid = in.readInt();
        this.payeeName = in.readString();
        this.issuingUnit = in.readString();
        this.driverLicenseExpire = in.readLong();
        this.carNo = in.readString();
        this.payeeMobile = in.readString();
        this.payeeIdCard = in.readString();
        this.quaCertNo = in.readString();
        this.quaCertPhoto = in.readString();
        this.payeeBankCardNumber = in.readString();
        this.payeeBankName = in.readString();
        this.startDate = in.readLong();
        this.invalidDate = in.readLong();
        this.realNameCheckType = in.readString();
        this.checkStatus = in.readInt();
        // A fresh ArrayList is created before reading, so baseFiles is non-null after unparcelling
        // and addSuitability skips its list-creating branch.
        in.readTypedList(this.baseFiles = new ArrayList<>(), BaseFileEntity.CREATOR);
    }


    /**
     * Merges newer data into this object. Non-empty strings come first via mergeFrom. Numbers are
     * then copied only when set (non-zero, or for profileIdValid not Integer.MIN_VALUE), and dates
     * only when they are not the Long.MIN_VALUE
     * sentinel.
     */
    public void merge(DriverInfoEntity obj)
    {
        // mergeFrom runs first and copies each non-empty public String field of obj over this one;
        // the steps below handle the non-String fields.
        mergeFrom(obj);

        // Integer.MIN_VALUE means "not received", so a real value of 0 from obj still overwrites.
        if (obj.profileIdValid != Integer.MIN_VALUE) {
            this.profileIdValid = obj.profileIdValid;
        }
        // 0 counts as not received for the licence expiry and the check status, so neither can be
        // reset to 0 by a merge.
        if (0 != obj.driverLicenseExpire) {
            this.driverLicenseExpire = obj.driverLicenseExpire;
        }

        if (obj.checkStatus != 0) {
            this.checkStatus = obj.checkStatus;
        }

        // Dates take obj's value only when it is set; 0 is a set value here, unlike the numeric
        // fields above.
        if (isValidTime(obj.startDate)) {
            startDate = obj.startDate;
        }

        if (isValidTime(obj.invalidDate)) {
            invalidDate = obj.invalidDate;
        }

        // mergeFrom skips empty strings, so this extra step is what lets an empty driverPhone from
        // obj replace the current one; only null leaves it.
        if (null != obj.driverPhone) {
            this.driverPhone = obj.driverPhone;
        }
    }

    @Override
    public void mergeFrom(Mergeable obj)
    {
        // Reflection copies public, non-static, non-final String fields, which here include carNo,
        // the payee fields and driverCardImage2, whatever their JSON names.
        TextFieldCopier.copyStringFields(this, obj);
    }
}
