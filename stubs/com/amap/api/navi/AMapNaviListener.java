/* Stand-in for the AMap navigation SDK (not served by the registry): how AMapNavi reports. */
package com.amap.api.navi;

public interface AMapNaviListener {
    void onInitNaviSuccess();

    void onInitNaviFailure();

    void onCalculateRouteSuccess(int[] routeIds);

    void onCalculateRouteFailure(int errorCode);

    void onStartNavi(int naviType);
}
