/*
 * Carries a position as two doubles that Jackson reads and writes through the getters and setters;
 * an unset coordinate stays 0.0, and unknown JSON fields are skipped.
 */
package cmt.bratavik.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Position handed to web pages as JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LocationEntity {
    private double lat;

    private double lng;

    public LocationEntity() {
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
