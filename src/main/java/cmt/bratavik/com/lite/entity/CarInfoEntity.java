/*
 * Jackson bean of truck parameters used for truck navigation, also Serializable for Java
 * serialization; unknown keys are ignored. Three fields take snake_case JSON names through
 * JsonProperty, and the rest map by their own names.
 */
package cmt.bratavik.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * Truck parameters used for truck navigation: plate, size, weights, axle count and truck type code.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CarInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String carnum;

    /**
     * Dimensions and weights are kept as strings as received, with no unit or number check here,
     * so callers have to parse them before comparing.
     */
    private String length;

    private String width;

    private String height;

    private String weight;

    /**
     * Read from and written as sum_weight in JSON, while Java code uses sumWeight.
     */
    @JsonProperty("sum_weight")
    private String sumWeight;

    @JsonProperty("axis_num")
    private String axisNum;

    /**
     * Integer and not int, so a missing or null truck_type stays null instead of becoming 0.
     */
    @JsonProperty("truck_type")
    private Integer truckType;

    public CarInfoEntity() {
    }

    public String getCarnum() {
        return carnum;
    }

    public void setCarnum(String carnum) {
        this.carnum = carnum;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getSumWeight() {
        return sumWeight;
    }

    public void setSumWeight(String sumWeight) {
        this.sumWeight = sumWeight;
    }

    public String getAxisNum() {
        return axisNum;
    }

    public void setAxisNum(String axisNum) {
        this.axisNum = axisNum;
    }

    public Integer getTruckType() {
        return truckType;
    }

    public void setTruckType(Integer truckType) {
        this.truckType = truckType;
    }
}
