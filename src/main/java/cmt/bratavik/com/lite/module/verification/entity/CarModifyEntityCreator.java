/*
 * Rebuilds CarModifyEntity objects from a Parcel through their Parcel constructor and allocates
 * arrays of the requested size.
 */
package cmt.bratavik.com.lite.module.verification.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class CarModifyEntityCreator implements Parcelable.Creator<CarModifyEntity> {
    public CarModifyEntity createFromParcel(Parcel source) {return new CarModifyEntity(source);}

    public CarModifyEntity[] newArray(int size) {return new CarModifyEntity[size];}
}
