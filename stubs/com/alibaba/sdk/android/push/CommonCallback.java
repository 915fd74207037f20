/* Stand-in for Aliyun mobile push (not served by the registry): the result of a push call. */
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
