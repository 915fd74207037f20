/*
 * Rebuilds DriverInfoEntity objects from a Parcel through their protected Parcel constructor and
 * allocates arrays of the requested size.
 */
package cmt.bratavik.com.lite.module.verification.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class DriverInfoEntityCreator implements Parcelable.Creator<DriverInfoEntity> {
    public DriverInfoEntity createFromParcel(Parcel source) {return new DriverInfoEntity(source);}

    public DriverInfoEntity[] newArray(int size) {return new DriverInfoEntity[size];}
}
