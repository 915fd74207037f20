/*
 * Holds the fields read from a vehicle licence, bound from JSON by Jackson through @JsonProperty
 * names. Unlike the driving-licence entity it binds its dates straight into long fields rather
 * than through string setters, keeping Long.MIN_VALUE when a key is absent, and it is not
 * Parcelable.
 */
package cmt.bratavik.com.lite.module.verification.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

public class VehicleLicenseEntity implements InvalidDefine
{

    @JsonProperty("brandModel")
    public String brandModel;  // 品牌型号

    /**
     * Stays Long.MIN_VALUE when the JSON has no issueDate key, and isValidTime reports false for
     * that value.
     */
    @JsonProperty("issueDate")
    public long issueDate = Long.MIN_VALUE;

    @JsonProperty("registerDate")
    public long registerDate = Long.MIN_VALUE;           //  注册日期
    
    @JsonProperty("owner")
    public String owner;

    @JsonProperty("address")
    public String address;

    @JsonProperty("energyType")
    public String energyType; //  燃料类型

    @JsonProperty("licenseNumber")
    public String licenseNumber;  // 车牌号


    @JsonProperty("useCharacter")
    public String useCharacter; // 使用性质

    @JsonProperty("vin")
    public String vin;

    @JsonProperty("identificationCode")
    public String identificationCode;

    @JsonProperty("carModel")
    public String carModel;

    @JsonProperty("engineNumber")
    public String engineNumber;

    @JsonProperty("outSideSize")
    public String outSideSize;  // 外廓尺寸

    @JsonProperty("checkRecord")
    public String checkRecord; //  检验记录

    /**
     * The int weight and load fields default to 0 when absent, so a 0 cannot be told apart from a
     * missing value.
     */
    @JsonProperty("carLoad")
    public int carLoad;

    @JsonProperty("vehicleMaximumTractionWeight")
    public int vehicleMaximumTractionWeight;   //   最大牵引总质量

    @JsonProperty("issueUnit")
    public String issueUnit;

    @JsonProperty("curbWeight")
    public int curbWeight;  // 整备质量

    @JsonProperty("loadNumber")
    public String loadNumber;

    @JsonProperty("grossMass")
    public int grossMass;   //  总质量

    @JsonProperty("vehicleLicenseSuitability")
    public float vehicleLicenseSuitability;

    @Override
    public String filterValidTime(long value)
    {
        return ValidTimeUtil.formatValidTime(this, value);
    }

    @Override
    public boolean isValidTime(long value)
    {
        // Ignores the object's own fields; only the passed value decides.
        return ValidTimeUtil.isValidTimeValue(this, value);
    }
}
