/*
 * Serves as CheckSwitchEntity's CREATOR, rebuilding instances from a Parcel through the entity's
 * protected constructor and allocating typed arrays of them.
 */
package cmt.bratavik.com.lite.module.main.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class CheckSwitchEntityCreator implements Parcelable.Creator<CheckSwitchEntity> {

    @Override
    public CheckSwitchEntity createFromParcel(Parcel source) {
        return new CheckSwitchEntity(source);
    }

    @Override
    public CheckSwitchEntity[] newArray(int size) {
        // The new array holds nulls for the framework to fill.
        return new CheckSwitchEntity[size];
    }
}
