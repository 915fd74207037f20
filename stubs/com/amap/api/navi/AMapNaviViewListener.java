/* Stand-in for the AMap navigation SDK (not served by the registry): the navigation view's
   callbacks. */
package com.amap.api.navi;

public interface AMapNaviViewListener {
    void onNaviCancel();

    boolean onNaviBackClick();
}
