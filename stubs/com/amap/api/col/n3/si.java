/* Stand-in for an internal class of the AMap SDK (not served by the registry; the name is the
   SDK's own): the request configuration handed to a request. ll.java only passes it on. */
package com.amap.api.col.n3;

public class si {
}
