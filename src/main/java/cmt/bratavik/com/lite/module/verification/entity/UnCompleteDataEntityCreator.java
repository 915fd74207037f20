/*
 * Rebuilds UnCompleteDataEntity objects from a Parcel by calling their Parcel constructor, and
 * allocates arrays of the requested size.
 */
package cmt.bratavik.com.lite.module.verification.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class UnCompleteDataEntityCreator implements Parcelable.Creator<UnCompleteDataEntity> {
    public UnCompleteDataEntity createFromParcel(Parcel source) {return new UnCompleteDataEntity(source);}

    public UnCompleteDataEntity[] newArray(int size) {return new UnCompleteDataEntity[size];}
}
