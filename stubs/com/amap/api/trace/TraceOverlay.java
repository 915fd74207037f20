/* Stand-in for the AMap 3D map SDK (not served by the registry): a drawn track. The project only
   declares a map of these and never makes one, so it holds no members. */
package com.amap.api.trace;

public class TraceOverlay {
}
