/*
 * Pairs a driver's and a car's pending data under the JSON keys driver and car, and carries both
 * through a Parcel.
 */
package cmt.bratavik.com.lite.module.verification.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 司机车辆填报数据
 */

public class UnCompleteDataEntity implements Parcelable
{
    public static final Creator<UnCompleteDataEntity> CREATOR = new UnCompleteDataEntityCreator();

    @JsonProperty("driver")
    public DriverInfoEntity driverInfo;

    @JsonProperty("car")
    public CarInfoEntity carInfo;

    public UnCompleteDataEntity()
    {

    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(this.driverInfo, flags);
        dest.writeParcelable(this.carInfo, flags);
    }

    protected UnCompleteDataEntity(Parcel in)
    {
        // Reads in the same order as writeToParcel, driver first; writeParcelable and
        // readParcelable also carry a null for either object.
        this.driverInfo = in.readParcelable(DriverInfoEntity.class.getClassLoader());
        this.carInfo = in.readParcelable(CarInfoEntity.class.getClassLoader());
    }

}
