/*
 * Receives the push registration result from onCreate and ignores both success and failure.
 */
package cmt.bratavik.com.lite;

import com.alibaba.sdk.android.push.CommonCallback;

class PushCallback implements CommonCallback {

    @Override
    public void onSuccess(String response) {
    }

    @Override
    public void onFailed(String errorCode, String errorMessage) {
    }
}
