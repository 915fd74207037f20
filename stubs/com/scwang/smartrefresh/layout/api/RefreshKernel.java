/* Stand-in for SmartRefreshLayout 1.0.5 (not served by the registry): the layout side a header talks back to. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
    /** Asks the layout to paint the area behind the header with this color. */
    RefreshKernel requestDrawBackgroundForHeader(int backgroundColor);
}
