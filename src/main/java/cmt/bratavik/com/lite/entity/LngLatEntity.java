/*
 * Holds one path point as longitude and latitude strings, filled by Jackson through the
 * no-argument constructor and setters; any other fields in the reply are ignored.
 */
package cmt.bratavik.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * One point of a path, as the server sends it (decimal strings).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LngLatEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String lng;

    private String lat;

    public LngLatEntity() {
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }
}
