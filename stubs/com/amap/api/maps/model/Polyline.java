/* Stand-in for the AMap 3D map SDK (not served by the registry): a polyline the map keeps. */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final String id;
    private final PolylineOptions options;

    /** Made by AMap.addPolyline. */
    public Polyline(String id, PolylineOptions options) {
        this.id = id;
        this.options = options;
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(options.getPoints());
    }

    public float getWidth() {
        return options.getWidth();
    }

    public int getColor() {
        return options.getColor();
    }

    public boolean isGeodesic() {
        return options.isGeodesic();
    }
}
