/*
 * Holds the car number, address and time from one clock reply as plain strings. Jackson binds
 * "carNum", "addr" and "currentTime" through the setters and ignores any other key.
 */
package cmt.bratavik.com.lite.module.clockin.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Result of one clock in or clock out: the car, the address and the server time.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClockResponseEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String carNum;

    private String addr;

    /**
     * Stored as the text the server sent; nothing here parses it into a date.
     */
    private String currentTime;

    public ClockResponseEntity() {
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }
}
