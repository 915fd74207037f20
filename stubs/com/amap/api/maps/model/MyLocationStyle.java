/* Stand-in for the AMap 3D map SDK (not served by the registry): the style of the map's own
   location layer; the project sets a default one, so it holds no members. */
package com.amap.api.maps.model;

public class MyLocationStyle {
}
