/* Stand-in for the AMap location SDK (not served by the registry): a fix. A Location with the
   SDK's error code (0 is a good fix). A run makes one and hands it to AMapLocationClient.deliver. */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private int errorCode;

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String toStr() {
        return "latitude=" + getLatitude() + "#longitude=" + getLongitude() + "#provider=" + getProvider()
                + "#errorCode=" + errorCode + "#time=" + getTime();
    }
}
