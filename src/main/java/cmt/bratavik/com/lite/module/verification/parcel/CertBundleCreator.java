/*
 * Lets Android rebuild CertBundle instances from a Parcel through their protected constructor, and
 * allocate CertBundle arrays of the requested size.
 */
package cmt.bratavik.com.lite.module.verification.parcel;

import android.os.Parcel;
import android.os.Parcelable;

final class CertBundleCreator implements Parcelable.Creator<CertBundle> {
    CertBundleCreator() {
    }

    public CertBundle createFromParcel(Parcel source) {
        return new CertBundle(source);
    }

    public CertBundle[] newArray(int size) {
        return new CertBundle[size];
    }
}
