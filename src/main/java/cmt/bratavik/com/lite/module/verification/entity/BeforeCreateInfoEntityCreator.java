/*
 * Rebuilds BeforeCreateInfoEntity objects from a Parcel by calling their Parcel constructor, and
 * allocates arrays of the requested size.
 */
package cmt.bratavik.com.lite.module.verification.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class BeforeCreateInfoEntityCreator implements Parcelable.Creator<BeforeCreateInfoEntity> {
    public BeforeCreateInfoEntity createFromParcel(Parcel source) {return new BeforeCreateInfoEntity(source);}

    public BeforeCreateInfoEntity[] newArray(int size) {return new BeforeCreateInfoEntity[size];}
}
