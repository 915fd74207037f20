/*
 * Rebuilds ContractInfo objects from a Parcel through their Parcel constructor and allocates
 * arrays of the requested size.
 */
package cmt.bratavik.com.lite.module.verification.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class ContractInfoCreator implements Parcelable.Creator<ContractInfo> {
    public ContractInfo createFromParcel(Parcel source) {return new ContractInfo(source);}

    public ContractInfo[] newArray(int size) {return new ContractInfo[size];}
}
