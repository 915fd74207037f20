/* Stand-in for FloatingView (com.imuxuan.floatingview, not served by the registry): told when the floating view is clicked. */
package com.imuxuan.floatingview;

public interface MagnetViewListener {
    void onClick(FloatingMagnetView magnetView);
}
