/* Stand-in for the freight-tracking location SDK com.hdgq.locationlib (not served by the
   registry): the result of an SDK call. */
package com.hdgq.locationlib.listener;

public interface OnResultListener {
    void onSuccess();

    void onFailure(String errorCode, String errorMsg);
}
