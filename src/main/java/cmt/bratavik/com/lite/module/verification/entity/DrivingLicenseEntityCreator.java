/*
 * Rebuilds DrivingLicenseEntity objects from a Parcel by calling their protected Parcel
 * constructor, and allocates arrays of the requested size.
 */
package cmt.bratavik.com.lite.module.verification.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class DrivingLicenseEntityCreator implements Parcelable.Creator<DrivingLicenseEntity> {
    public DrivingLicenseEntity createFromParcel(Parcel source) {return new DrivingLicenseEntity(source);}

    public DrivingLicenseEntity[] newArray(int size) {return new DrivingLicenseEntity[size];}
}
