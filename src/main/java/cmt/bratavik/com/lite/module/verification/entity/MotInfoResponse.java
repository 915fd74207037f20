package cmt.bratavik.com.lite.module.verification.entity;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply of ntocc-capacity.common.queryMotResult: the transport authority's record of a plate. Its
 * "data" holds the lookup, whose own "data" is the record (absent when the plate is unknown).
 */
public class MotInfoResponse extends BaseResponseEntity<MotInfoResponse.MotResult> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class MotResult {
        @JsonProperty("data")
        public MotInfo data;
    }

    /**
     * vehicleTonnage in kilograms; vehicleLength as text in millimetres.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class MotInfo {
        @JsonProperty("vehicleTonnage")
        public int vehicleTonnage;
        @JsonProperty("vehicleLength")
        public String vehicleLength;
        @JsonProperty("certificationUnit")
        public String certificationUnit;
        @JsonProperty("businessState")
        public String businessState;
        @JsonProperty("carOwner")
        public String carOwner;
        @JsonProperty("vin")
        public String vin;
        @JsonProperty("vehicleType")
        public String vehicleType;
    }
}
