/* Stand-in for the AMap navigation SDK (not served by the registry): the navigation engine. It
   plans a straight route through the start, way and end points (length from the coordinates) and
   reports to its listeners on the main looper: onInitNaviSuccess after a listener
   is added, onCalculateRouteSuccess(route id) or onCalculateRouteFailure (3: no start point, 6: no
   end point) after calculateDriveRoute, onStartNavi after startNavi with a route. The roads know
   the restrictions a run puts on them (addRoadLimit, addRoadForbidden): a route passing within
   100 m of one carries it. */
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviForbiddenInfo;
import com.amap.api.navi.model.AMapNaviLimitInfo;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    private static AMapNavi instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private AMapCarInfo carInfo;
    private AMapNaviPath naviPath;
    private int routeCount;
    private int naviType;

    private static final List<Object[]> roadRestrictions = new ArrayList<>();

    private AMapNavi() {
    }

    /** Test-facing: a height (81) or width (82) limit on the road at this point. */
    public static synchronized void addRoadLimit(double lat, double lng, byte type) {
        AMapNaviLimitInfo info = new AMapNaviLimitInfo();
        info.type = type;
        roadRestrictions.add(new Object[]{new NaviLatLng(lat, lng), info});
    }

    /** Test-facing: a forbidden manoeuvre (0 left turn .. 4 straight on) on the road at this point. */
    public static synchronized void addRoadForbidden(double lat, double lng, int forbiddenType) {
        AMapNaviForbiddenInfo info = new AMapNaviForbiddenInfo();
        info.forbiddenType = forbiddenType;
        roadRestrictions.add(new Object[]{new NaviLatLng(lat, lng), info});
    }

    /** Test-facing: a new run's roads and engine, with none of the last run's restrictions or listeners. */
    public static synchronized void reset() {
        roadRestrictions.clear();
        destroy();
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            mainHandler.post(() -> {
                if (listeners.contains(listener)) {
                    listener.onInitNaviSuccess();
                }
            });
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    public void setCarInfo(AMapCarInfo carInfo) {
        this.carInfo = carInfo;
    }

    /** Read-back for a run. */
    public AMapCarInfo getCarInfo() {
        return carInfo;
    }

    /** Straight routes ignore the strategy; the flags are kept as bits 1, 2, 4, 8 and 16. */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost,
                               boolean prioritiseHighway, boolean multipleRoute) {
        return (avoidCongestion ? 1 : 0) | (avoidHighway ? 2 : 0) | (avoidCost ? 4 : 0)
                | (prioritiseHighway ? 8 : 0) | (multipleRoute ? 16 : 0);
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints,
                                       int strategy) {
        NaviLatLng start = from == null || from.isEmpty() ? null : from.get(0);
        NaviLatLng end = to == null || to.isEmpty() ? null : to.get(0);
        if (start == null || end == null) {
            int errorCode = start == null ? 3 : 6;
            report(listener -> listener.onCalculateRouteFailure(errorCode));
            return false;
        }
        List<NaviLatLng> coords = new ArrayList<>();
        coords.add(start);
        if (wayPoints != null) {
            for (NaviLatLng point : wayPoints) {
                if (point != null) {
                    coords.add(point);
                }
            }
        }
        coords.add(end);
        double length = 0;
        for (int i = 1; i < coords.size(); i++) {
            length += distance(coords.get(i - 1), coords.get(i));
        }
        naviPath = new AMapNaviPath(coords, (int) Math.round(length));
        synchronized (AMapNavi.class) {
            for (Object[] restriction : roadRestrictions) {
                if (nearRoute(coords, (NaviLatLng) restriction[0])) {
                    if (restriction[1] instanceof AMapNaviLimitInfo) {
                        naviPath.getLimitInfos().add((AMapNaviLimitInfo) restriction[1]);
                    } else {
                        naviPath.getForbiddenInfos().add((AMapNaviForbiddenInfo) restriction[1]);
                    }
                }
            }
        }
        int[] ids = {++routeCount};
        report(listener -> listener.onCalculateRouteSuccess(ids));
        return true;
    }

    public AMapNaviPath getNaviPath() {
        return naviPath;
    }

    public boolean startNavi(int naviType) {
        if (naviPath == null) {
            return false;
        }
        this.naviType = naviType;
        report(listener -> listener.onStartNavi(naviType));
        return true;
    }

    /** Read-back for a run: the type given to the running guidance, 0 when none runs. */
    public int getNaviType() {
        return naviType;
    }

    public void stopNavi() {
        naviType = 0;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.listeners.clear();
            instance.naviPath = null;
            instance.naviType = 0;
            instance = null;
        }
    }

    private interface Report {
        void to(AMapNaviListener listener);
    }

    private void report(Report report) {
        mainHandler.post(() -> {
            for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                report.to(listener);
            }
        });
    }

    /** Whether the point lies within 100 m of a leg of the route (legs flattened locally). */
    private static boolean nearRoute(List<NaviLatLng> coords, NaviLatLng p) {
        double k = Math.cos(Math.toRadians(p.getLatitude()));
        for (int i = 1; i < coords.size(); i++) {
            NaviLatLng a = coords.get(i - 1);
            NaviLatLng b = coords.get(i);
            double bx = (b.getLongitude() - a.getLongitude()) * k;
            double by = b.getLatitude() - a.getLatitude();
            double px = (p.getLongitude() - a.getLongitude()) * k;
            double py = p.getLatitude() - a.getLatitude();
            double len = bx * bx + by * by;
            double t = len == 0 ? 0 : Math.max(0, Math.min(1, (px * bx + py * by) / len));
            double dx = px - t * bx;
            double dy = py - t * by;
            if (Math.sqrt(dx * dx + dy * dy) * 111195.0 <= 100) {
                return true;
            }
        }
        return false;
    }

    /** Great-circle distance in metres. */
    private static double distance(NaviLatLng a, NaviLatLng b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
