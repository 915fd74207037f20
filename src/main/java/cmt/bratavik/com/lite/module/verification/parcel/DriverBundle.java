/*
 * Holds one driver's verification state and moves it between screens as a Parcelable. That state
 * is the driver record, a driving-licence record, several photo URIs, a validity flag, a remark
 * and a status. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, so any new field must go at the same position in both. fillDriverInfo copies form values
 * into the nested driver record.
 */
package cmt.bratavik.com.lite.module.verification.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import cmt.bratavik.com.lite.module.verification.entity.DriverInfoEntity;
import cmt.bratavik.com.lite.module.verification.entity.DrivingLicenseEntity;

public class DriverBundle implements Parcelable {
    public DriverInfoEntity driverInfo;
    public Uri frontUri;
    public Uri backUri;
    public Uri profileUri;
    public boolean valid;
    public String remark;
    public int status;
    public Uri licenseFrontUri;

    public Uri licenseBackUri;
    public Uri photoUri;
    public Uri otherUri;

    public DrivingLicenseEntity drivingLicense;

    public DriverBundle() {
    }

    /**
     * Checks only for null, not whether the URI points to anything readable; the same holds for
     * hasBackUri.
     */
    public boolean hasFrontUri() {
        return frontUri != null;
    }

    public boolean hasBackUri() {
        return backUri != null;
    }

    /**
     * Requires driverInfo to be set already; if it is null, the first assignment throws
     * NullPointerException. Arguments are stored as given, including null or empty strings.
     * qualifyUnit is stored in issuingUnit and employCertNo in quaCertNo.
     */
    public void fillDriverInfo(String idCard, String name, String qualifyUnit, String phone, String employCertNo) {
        driverInfo.driverCard = idCard;
        driverInfo.driverName = name;
        driverInfo.issuingUnit = qualifyUnit;
        driverInfo.driverPhone = phone;
        driverInfo.quaCertNo = employCertNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.driverInfo, flags);
        dest.writeParcelable(frontUri, flags);
        dest.writeParcelable(backUri, flags);
        dest.writeParcelable(profileUri, flags);
        // valid is written as an int, and only the value 1 reads back as true.
        dest.writeInt(valid ? 1 : 0);
        dest.writeString(remark);
        // status is written as-is, so any int value round-trips unchanged.
        dest.writeInt(status);
        dest.writeParcelable(licenseFrontUri, flags);
        dest.writeParcelable(licenseBackUri, flags);
        dest.writeParcelable(photoUri, flags);
        dest.writeParcelable(otherUri, flags);
        dest.writeParcelable(drivingLicense, flags);
    }

    protected DriverBundle(Parcel in) {
        this.driverInfo = in.readParcelable(DriverInfoEntity.class.getClassLoader());
        // Uri is Parcelable, so each URI slot may be null and reads back as null.
        frontUri = in.readParcelable(Uri.class.getClassLoader());
        backUri = in.readParcelable(Uri.class.getClassLoader());
        profileUri = in.readParcelable(Uri.class.getClassLoader());
        valid = in.readInt() == 1;
        remark = in.readString();
        status = in.readInt();
        licenseFrontUri = in.readParcelable(Uri.class.getClassLoader());
        licenseBackUri = in.readParcelable(Uri.class.getClassLoader());
        photoUri = in.readParcelable(Uri.class.getClassLoader());
        otherUri = in.readParcelable(Uri.class.getClassLoader());
        drivingLicense = in.readParcelable(DrivingLicenseEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<DriverBundle> CREATOR = new DriverBundleCreator();
}
