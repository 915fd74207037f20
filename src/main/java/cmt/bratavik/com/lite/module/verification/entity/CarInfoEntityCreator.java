/*
 * Rebuilds CarInfoEntity objects from a Parcel through their Parcel constructor and allocates
 * arrays of the requested size.
 */
package cmt.bratavik.com.lite.module.verification.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class CarInfoEntityCreator implements Parcelable.Creator<CarInfoEntity> {
    public CarInfoEntity createFromParcel(Parcel source) {return new CarInfoEntity(source);}

    public CarInfoEntity[] newArray(int size) {return new CarInfoEntity[size];}
}
