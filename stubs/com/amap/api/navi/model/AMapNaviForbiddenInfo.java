/* Stand-in for the AMap navigation SDK (not served by the registry): a forbidden manoeuvre on a
   route (0 left turn, 1 right turn, 2 left U-turn, 3 right U-turn, 4 straight on). */
package com.amap.api.navi.model;

public class AMapNaviForbiddenInfo {
    public int forbiddenType;
}
