/*
 * Carries a driver record and a contract record together through a Parcel. Each is written as a
 * nested parcelable and read back in the same order using its own class loader.
 */
package cmt.bratavik.com.lite.module.main.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import cmt.bratavik.com.lite.module.verification.entity.ContractInfo;
import cmt.bratavik.com.lite.module.verification.entity.DriverInfoEntity;

public class HelpBillInfo implements Parcelable {

    public DriverInfoEntity driverInfo;
    public ContractInfo contractInfo;

    public HelpBillInfo(DriverInfoEntity driverInfo, ContractInfo contractInfo) {
        this.driverInfo = driverInfo;
        this.contractInfo = contractInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.driverInfo, flags);
        dest.writeParcelable(this.contractInfo, flags);
    }

    public HelpBillInfo() {
    }

    /**
     * Reads must follow the order in writeToParcel, driver first and then contract. Either field
     * may come back null, because writeParcelable accepts null.
     */
    protected HelpBillInfo(Parcel in) {
        this.driverInfo = in.readParcelable(DriverInfoEntity.class.getClassLoader());
        this.contractInfo = in.readParcelable(ContractInfo.class.getClassLoader());
    }

    /**
     * Creation is delegated to HelpBillInfoCreator, which calls the protected Parcel constructor
     * above.
     */
    public static final Creator<HelpBillInfo> CREATOR = new HelpBillInfoCreator();
}
