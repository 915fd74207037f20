/*
 * Rebuilds BaseFileEntity objects from a Parcel through their Parcel constructor and allocates
 * arrays of the requested size.
 */
package cmt.bratavik.com.lite.module.verification.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class BaseFileEntityCreator implements Parcelable.Creator<BaseFileEntity> {
    public BaseFileEntity createFromParcel(Parcel source) {return new BaseFileEntity(source);}

    public BaseFileEntity[] newArray(int size) {return new BaseFileEntity[size];}
}
