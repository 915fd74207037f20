/*
 * Rebuilds CarDataEntity objects from a Parcel through their Parcel constructor and allocates
 * arrays of the requested size.
 */
package cmt.bratavik.com.lite.module.verification.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class CarDataEntityCreator implements Parcelable.Creator<CarDataEntity> {
    public CarDataEntity createFromParcel(Parcel source) {return new CarDataEntity(source);}

    public CarDataEntity[] newArray(int size) {return new CarDataEntity[size];}
}
