/*
 * Carries a driver record, a pre-creation info record and two flags between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order:
 * the two flag bytes first, then the two nested parcelables. This order differs from the order in
 * which the fields are declared.
 */
package cmt.bratavik.com.lite.module.verification.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import cmt.bratavik.com.lite.module.verification.entity.BeforeCreateInfoEntity;
import cmt.bratavik.com.lite.module.verification.entity.DriverInfoEntity;

public class CertBundle implements Parcelable {
    /**
     * 驾驶员信息数据
     */
    public DriverInfoEntity driverInfo;
    public BeforeCreateInfoEntity beforeCreateInfo;
    public boolean reviewed;
    public boolean agreed;


    public CertBundle() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean becomes one byte, 1 or 0; on reading, any non-zero byte counts as true.
        dest.writeByte(this.reviewed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.agreed ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.driverInfo, flags);
        dest.writeParcelable(this.beforeCreateInfo, flags);
    }

    protected CertBundle(Parcel in) {
        this.reviewed = in.readByte() != 0;
        this.agreed = in.readByte() != 0;
        // Either nested object may be null: writeParcelable records a null marker and
        // readParcelable returns null for it.
        this.driverInfo = in.readParcelable(DriverInfoEntity.class.getClassLoader());
        this.beforeCreateInfo = in.readParcelable(BeforeCreateInfoEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<CertBundle> CREATOR = new CertBundleCreator();
}
