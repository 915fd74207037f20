/* Stand-in for SmartRefreshLayout 1.0.5 (not served by the registry): the states a header is told about (only those the app handles). */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    ReleaseToTwoLevel,
    RefreshReleased,
    Refreshing,
    Loading
}
