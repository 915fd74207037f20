/*
 * Jackson bean for a plate number known to the driver and the fleet it belongs to; unknown keys
 * are ignored. It is Serializable, so it can go through Java serialization.
 */
package cmt.bratavik.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * A plate number known to the driver, with its fleet; origin 1 is a scanned record, 2 a plate of the fleet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CarNumInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String carnum;

    private String orgcode;

    private String orgName;

    private String orgroot;

    /**
     * 1 means a scanned record and 2 a plate of the fleet. As a primitive it defaults to 0, so a
     * reply without origin matches neither value.
     */
    private int origin;

    public CarNumInfoEntity() {
    }

    public String getCarnum() {
        return carnum;
    }

    public void setCarnum(String carnum) {
        this.carnum = carnum;
    }

    public String getOrgcode() {
        return orgcode;
    }

    public void setOrgcode(String orgcode) {
        this.orgcode = orgcode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgroot() {
        return orgroot;
    }

    public void setOrgroot(String orgroot) {
        this.orgroot = orgroot;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }
}
