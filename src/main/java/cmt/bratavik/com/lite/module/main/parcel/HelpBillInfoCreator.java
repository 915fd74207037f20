/*
 * Rebuilds HelpBillInfo instances from a Parcel through its protected constructor, and allocates
 * typed arrays of the requested size.
 */
package cmt.bratavik.com.lite.module.main.parcel;

import android.os.Parcel;
import android.os.Parcelable;

final class HelpBillInfoCreator implements Parcelable.Creator<HelpBillInfo> {
    @Override
    public HelpBillInfo createFromParcel(Parcel source) {
        return new HelpBillInfo(source);
    }

    @Override
    public HelpBillInfo[] newArray(int size) {
        return new HelpBillInfo[size];
    }
}
