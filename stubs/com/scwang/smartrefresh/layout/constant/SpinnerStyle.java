/* Stand-in for SmartRefreshLayout 1.0.5 (not served by the registry): how a header moves while pulled; the order matches the srlClassicsSpinnerStyle enum values. */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate,
    Scale,
    FixedBehind,
    FixedFront,
    MatchLayout
}
