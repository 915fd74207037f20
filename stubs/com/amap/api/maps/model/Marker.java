/* Stand-in for the AMap 3D map SDK (not served by the registry): a marker the map keeps; position,
   title, snippet and the info-window state can be changed and read back. */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Marker {
    private final AMap map;
    private final String id;
    private final MarkerOptions options;
    private LatLng position;
    private String title;
    private String snippet;
    private boolean infoWindowShown;

    /** Made by AMap.addMarker. */
    public Marker(AMap map, String id, MarkerOptions options) {
        this.map = map;
        this.id = id;
        this.options = options;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
    }

    public String getId() {
        return id;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    /** The map shows one info window at a time: showing this one hides any other. */
    public void showInfoWindow() {
        infoWindowShown = true;
        map.onInfoWindowShown(this);
    }

    public void hideInfoWindow() {
        if (infoWindowShown) {
            infoWindowShown = false;
            map.onInfoWindowHidden(this);
        }
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
