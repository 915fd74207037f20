/*
 * Gives Android's Parcelable framework a way to rebuild VehicleInfo from a Parcel through its
 * protected constructor, and to allocate VehicleInfo arrays.
 */
package cmt.bratavik.com.lite.module.verification.parcel;

import android.os.Parcel;
import android.os.Parcelable;

final class VehicleInfoCreator implements Parcelable.Creator<VehicleInfo> {
    VehicleInfoCreator() {
    }

    public VehicleInfo createFromParcel(Parcel source) {
        return new VehicleInfo(source);
    }

    public VehicleInfo[] newArray(int size) {
        return new VehicleInfo[size];
    }
}
