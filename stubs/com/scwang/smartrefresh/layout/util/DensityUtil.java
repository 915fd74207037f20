/* Stand-in for SmartRefreshLayout 1.0.5 (not served by the registry): dp to px conversion with the system display density. */
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {

    public float density;

    public DensityUtil() {
        density = Resources.getSystem().getDisplayMetrics().density;
    }

    public int dip2px(float dpValue) {
        return (int) (0.5f + dpValue * density);
    }

    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}
