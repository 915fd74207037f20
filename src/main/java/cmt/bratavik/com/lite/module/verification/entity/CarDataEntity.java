/*
 * Holds the allowed car choices and load range from JSON, and checks a single chosen value against
 * them. Each filter method returns its argument when the matching list offers it, or null
 * otherwise, so callers can drop values the list does not contain. The lists must be non-null
 * before any filter is called.
 */
package cmt.bratavik.com.lite.module.verification.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.ParseUtils;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class CarDataEntity implements Parcelable {

    public static final Parcelable.Creator<CarDataEntity> CREATOR = new CarDataEntityCreator();
    @JsonProperty("maxCarLoadKg")
    public int maxCarLoadKg;
    @JsonProperty("minCarLoadKg")
    public int minCarLoadKg;
    @JsonProperty("carPlateColor")
    public List<String> carPlateColor;
    @JsonProperty("energyType")
    public List<String> energyType;
    @JsonProperty("vehicleLength")
    public List<String> vehicleLength;
    @JsonProperty("carModel")
    public List<String> carModel;

    public CarDataEntity() {
    }

    /**
     * Matching uses List.contains, so it is exact and case-sensitive; for example "Van" is not
     * found in a list holding "van".
     */
    public String filterCarModel(String carModel) {
        if (!this.carModel.contains(carModel)) {
            return null;
        }
        return carModel;
    }

    public String filterEnergyType(String energyType) {
        if (!this.energyType.contains(energyType)) {
            return null;
        }
        return energyType;
    }

    public String filterPlateColor(String plateColor) {
        if (!this.carPlateColor.contains(plateColor)) {
            return null;
        }
        return plateColor;
    }


    /**
     * Compares parsed floats rather than strings and returns the first list item whose value
     * equals the input's. The fallbacks differ (-2 for items, -1 for the input), so an item and an
     * input that both fall back never match. The input is parsed again on each pass.
     */
    public String filterVehicleLength(String vehicalLength) {
        String tempVehicalLength = null;
        for (String item : this.vehicleLength) {
            float itemFloatValue = ParseUtils.parseFloatOrDefault(item, -2.0F);
            float vehicalFloatValue = ParseUtils.parseFloatOrDefault(vehicalLength, -1.0F);
            if (itemFloatValue == vehicalFloatValue) {
                tempVehicalLength = item;
                break;
            }
        }
        return tempVehicalLength;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.maxCarLoadKg);
        dest.writeInt(this.minCarLoadKg);
        dest.writeStringList(this.carPlateColor);
        dest.writeStringList(this.energyType);
        dest.writeStringList(this.vehicleLength);
        dest.writeStringList(this.carModel);
    }

    protected CarDataEntity(Parcel in) {
        this.maxCarLoadKg = in.readInt();
        this.minCarLoadKg = in.readInt();
        this.carPlateColor = in.createStringArrayList();
        this.energyType = in.createStringArrayList();
        this.vehicleLength = in.createStringArrayList();
        this.carModel = in.createStringArrayList();
    }

}
