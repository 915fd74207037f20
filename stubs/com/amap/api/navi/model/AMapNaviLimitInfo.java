/* Stand-in for the AMap navigation SDK (not served by the registry): a restriction on a route
   (type 81 height limit, 82 width limit, as the project reads it). */
package com.amap.api.navi.model;

public class AMapNaviLimitInfo {
    public byte type;
}
