/*
 * Lets Android rebuild DriverBundle instances from a Parcel through their protected constructor,
 * and allocate DriverBundle arrays of a given size.
 */
package cmt.bratavik.com.lite.module.verification.parcel;

import android.os.Parcel;
import android.os.Parcelable;

final class DriverBundleCreator implements Parcelable.Creator<DriverBundle> {
    DriverBundleCreator() {
    }

    public DriverBundle createFromParcel(Parcel source) {
        return new DriverBundle(source);
    }

    public DriverBundle[] newArray(int size) {
        return new DriverBundle[size];
    }
}
