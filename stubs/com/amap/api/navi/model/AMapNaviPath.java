/* Stand-in for the AMap navigation SDK (not served by the registry): a calculated route. The
   stand-in's routes are straight lines through the given points; they carry the restrictions of
   the roads they pass (AMapNavi.addRoadLimit / addRoadForbidden), none otherwise. */
package com.amap.api.navi.model;

import java.util.ArrayList;
import java.util.List;

public class AMapNaviPath {
    private final List<NaviLatLng> coordList;
    private final int allLength;
    private final List<AMapNaviLimitInfo> limitInfos = new ArrayList<>();
    private final List<AMapNaviForbiddenInfo> forbiddenInfos = new ArrayList<>();

    public AMapNaviPath(List<NaviLatLng> coordList, int allLength) {
        this.coordList = coordList;
        this.allLength = allLength;
    }

    public List<NaviLatLng> getCoordList() {
        return coordList;
    }

    public NaviLatLng getStartPoint() {
        return coordList.get(0);
    }

    public NaviLatLng getEndPoint() {
        return coordList.get(coordList.size() - 1);
    }

    /** Length in metres. */
    public int getAllLength() {
        return allLength;
    }

    public List<AMapNaviLimitInfo> getLimitInfos() {
        return limitInfos;
    }

    public List<AMapNaviForbiddenInfo> getForbiddenInfos() {
        return forbiddenInfos;
    }
}
