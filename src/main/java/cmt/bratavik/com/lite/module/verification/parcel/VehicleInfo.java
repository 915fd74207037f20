/*
 * Gathers one vehicle's verification data and passes it between screens as a Parcelable. That data
 * is the vehicle records, plate number, a modification record, photo URIs, three flags and a
 * remark. getCarInfo creates the CarInfoEntity on first use, and fillCarInfo writes form values
 * into it, converting the two weight strings to integers. The Parcel constructor mirrors
 * writeToParcel field by field. The boolean checked is declared first but travels fifth, after
 * modifyInfo, so both methods must keep that position.
 */
package cmt.bratavik.com.lite.module.verification.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import cmt.bratavik.com.lite.module.verification.entity.CarDataEntity;
import cmt.bratavik.com.lite.module.verification.entity.CarInfoEntity;
import cmt.bratavik.com.lite.module.verification.entity.CarModifyEntity;

public class VehicleInfo implements Parcelable {
    public boolean checked;
    public CarDataEntity carData;
    public CarInfoEntity carInfo;
    public String plateNumber;
    public CarModifyEntity modifyInfo;
    public Uri frontUri;
    public Uri backUri;
    public Uri takePhotoUri;
    public Uri licenseUri;
    public Uri driverCardUri;
    public Uri otherUri;
    public boolean confirmed;
    public boolean verified;
    public String remark;
    /**
     * This and the two has*Uri methods below test only for a non-null URI.
     */
    public boolean hasDriverCard() {
        return driverCardUri != null;
    }

    public boolean hasFrontUri() {
        return frontUri != null;
    }

    public boolean hasBackUri() {
        return backUri != null;
    }
    public VehicleInfo() {
    }

    /**
     * Callers of this method never get null. The carInfo field itself can still be null before the
     * first call, and a null written to the parcel reads back as null.
     */
    public CarInfoEntity getCarInfo() {
        if (carInfo == null) {
            carInfo = new CarInfoEntity();
        }
        return carInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.carData, flags);
        dest.writeParcelable(this.carInfo, flags);
        dest.writeString(this.plateNumber);
        dest.writeParcelable(this.modifyInfo, flags);
        // checked is stored as a byte, while confirmed and verified below are stored as ints. The
        // reader must use readByte for this slot and readInt for those two, or every later field
        // shifts.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeParcelable(frontUri, flags);
        dest.writeParcelable(backUri, flags);
        dest.writeParcelable(takePhotoUri, flags);
        dest.writeParcelable(licenseUri, flags);
        dest.writeParcelable(driverCardUri, flags);
        dest.writeParcelable(otherUri, flags);
        dest.writeInt(this.confirmed ? 1 : 0);
        dest.writeInt(this.verified ? 1 : 0);
        dest.writeString(this.remark);
    }

    protected VehicleInfo(Parcel in) {
        this.carData = in.readParcelable(CarDataEntity.class.getClassLoader());
        this.carInfo = in.readParcelable(CarInfoEntity.class.getClassLoader());
        this.plateNumber = in.readString();
        this.modifyInfo = in.readParcelable(CarModifyEntity.class.getClassLoader());
        this.checked = in.readByte() != 0;
        this.frontUri = in.readParcelable(Uri.class.getClassLoader());
        this.backUri = in.readParcelable(Uri.class.getClassLoader());
        this.takePhotoUri = in.readParcelable(Uri.class.getClassLoader());
        this.licenseUri = in.readParcelable(Uri.class.getClassLoader());
        this.driverCardUri = in.readParcelable(Uri.class.getClassLoader());
        this.otherUri = in.readParcelable(Uri.class.getClassLoader());
        this.confirmed = in.readInt() == 1;
        this.verified = in.readInt() == 1;
        this.remark = in.readString();
    }

    public static final Parcelable.Creator<VehicleInfo> CREATOR = new VehicleInfoCreator();

    public void fillCarInfo(String licenseNo, String vin, String owner, String useCharacter, String issuingUnit, String curbWeight, String totalWeight,
                            String tspCertify, String txsCertify) {
        // Going through getCarInfo means the entity exists even if carInfo was null.
        CarInfoEntity entity = getCarInfo();
        entity.licenseNumber = licenseNo;
        entity.vin = vin;
        entity.owner = owner;
        entity.useCharacter = useCharacter;
        entity.issueUnit = issuingUnit;
        try {
            // Each weight string is parsed, multiplied by 1000 and truncated to int; for example,
            // "2.5" gives 2500. If curbWeight fails to parse, both weights keep their old values;
            // a null string also fails, because Float.parseFloat throws NullPointerException. If
            // only totalWeight fails, vehicleTonnage is already updated while grossMass keeps its
            // old value.
            entity.vehicleTonnage = (int) (Float.parseFloat(curbWeight) * 1000);
            entity.grossMass = (int) (Float.parseFloat(totalWeight) * 1000);
        } catch (Exception e) {
            // unparsable weights are left unchanged
        }
        // txsCertify is stored in roadOperatingPermit and tspCertify in roadTransportCertificate,
        // without validation.
        entity.roadOperatingPermit = txsCertify;
        entity.roadTransportCertificate = tspCertify;
    }
}
