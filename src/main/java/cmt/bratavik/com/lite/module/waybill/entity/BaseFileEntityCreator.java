package cmt.bratavik.com.lite.module.waybill.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Waybill's Parcelable creator; sits in the entity's package so it can reach the protected Parcel
 * constructor.
 */
final class BaseFileEntityCreator implements Parcelable.Creator<Waybill> {

    @Override
    public Waybill createFromParcel(Parcel source) {
        return new Waybill(source);
    }

    @Override
    public Waybill[] newArray(int size) {
        return new Waybill[size];
    }
}
