/*
 * Rebuilds CarInfoActivity.CarInfoExtra objects from a Parcel through its Parcel constructor, and
 * allocates arrays of the requested size for Android's Parcelable framework.
 */
package cmt.bratavik.com.lite.module.verification;

import android.os.Parcel;
import android.os.Parcelable;

final class CarInfoCreator implements Parcelable.Creator<CarInfoActivity.CarInfoExtra> {
    CarInfoCreator() {
    }

    public CarInfoActivity.CarInfoExtra createFromParcel(Parcel in) {
        return new CarInfoActivity.CarInfoExtra(in);
    }

    public CarInfoActivity.CarInfoExtra[] newArray(int size) {
        return new CarInfoActivity.CarInfoExtra[size];
    }
}
