/* Stand-in for the AMap 3D map SDK (not served by the registry): a marker icon, kept as the
   drawable resource it was made from. */
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** Read-back for a run: the resource id given to BitmapDescriptorFactory.fromResource. */
    public int getResourceId() {
        return resourceId;
    }
}
