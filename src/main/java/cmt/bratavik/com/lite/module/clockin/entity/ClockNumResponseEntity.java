/*
 * A Serializable holder for one "carNum" value. Jackson fills it through the public no-argument
 * constructor and the setter, and skips any other key.
 */
package cmt.bratavik.com.lite.module.clockin.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * One car number the user may clock in with.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClockNumResponseEntity implements Serializable {
    /**
     * Fixed serialization version id.
     */
    private static final long serialVersionUID = 1L;

    private String carNum;

    public ClockNumResponseEntity() {
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }
}
