/* Stand-in for the AMap location SDK (not served by the registry): the location client, a device
   that locates nothing by itself. A run hands it fixes with AMapLocationClient.deliver(fix): every
   started client's listener gets the fix, on the calling thread. getLastKnownLocation returns the
   last good fix (error code 0) delivered, or null before any. */
package com.amap.api.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private static final List<AMapLocationClient> started = new ArrayList<>();
    private static AMapLocation lastKnownLocation;

    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** Read-back for a run. */
    public AMapLocationClientOption getLocationOption() {
        return option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        synchronized (started) {
            if (!started.contains(this)) {
                started.add(this);
            }
        }
    }

    public void stopLocation() {
        synchronized (started) {
            started.remove(this);
        }
    }

    public boolean isStarted() {
        synchronized (started) {
            return started.contains(this);
        }
    }

    public AMapLocation getLastKnownLocation() {
        return lastKnownLocation;
    }

    /** Test-facing: a fix from the device, handed to the listener of every started client. */
    public static void deliver(AMapLocation location) {
        List<AMapLocationClient> clients;
        synchronized (started) {
            clients = new ArrayList<>(started);
        }
        if (location != null && location.getErrorCode() == 0) {
            lastKnownLocation = location;
        }
        for (AMapLocationClient client : clients) {
            if (client.listener != null) {
                client.listener.onLocationChanged(location);
            }
        }
    }

    /** Test-facing: forgets the started clients and the last fix, as after a reboot. */
    public static void reset() {
        synchronized (started) {
            started.clear();
        }
        lastKnownLocation = null;
    }
}
