/*
 * Bundles the identifiers and options for a car change or edit step so they can be passed between
 * Android components as a Parcel; it has no JSON bindings.
 */
package cmt.bratavik.com.lite.module.verification.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CarModifyEntity implements Parcelable {


    /**
     * Values for type; a new instance has type 0, which matches neither.
     */
    public static final int TYPE_CHANGE_CAR = 1;
    public static final int TYPE_EDIT_CAR = 2;

    public static final Parcelable.Creator<CarModifyEntity> CREATOR = new CarModifyEntityCreator();

    public String driverCard;
    public String licenseNumber;
    public String licenseColor;
    public String refer;
    public String router;
    public int type;
    public boolean needBind;

    public CarModifyEntity() {
    }

    /**
     * Includes all seven fields; a null string prints as 'null' in quotes.
     */
    @Override
    public String toString() {
        return "CarModifyEntity{" +
                "driverCard='" + driverCard + '\'' +
                ", licenseNumber='" + licenseNumber + '\'' +
                ", licenseColor='" + licenseColor + '\'' +
                ", refer='" + refer + '\'' +
                ", router='" + router + '\'' +
                ", type=" + type +
                ", needBind=" + needBind +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the same order the Parcel constructor reads. needBind goes as one byte, 1 for true
     * and 0 for false, and any non-zero byte reads back as true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.driverCard);
        dest.writeString(this.licenseNumber);
        dest.writeString(this.licenseColor);
        dest.writeString(this.refer);
        dest.writeString(this.router);
        dest.writeInt(this.type);
        dest.writeByte(this.needBind ? (byte) 1 : (byte) 0);
    }

    protected CarModifyEntity(Parcel in) {
        this.driverCard = in.readString();
        this.licenseNumber = in.readString();
        this.licenseColor = in.readString();
        this.refer = in.readString();
        this.router = in.readString();
        this.type = in.readInt();
        this.needBind = in.readByte() != 0;
    }
}
