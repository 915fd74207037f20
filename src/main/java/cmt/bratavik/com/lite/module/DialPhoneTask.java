/*
 * Parses a JSON payload from the web page's JavaScript bridge and dials the phone number it holds.
 * It is a Runnable, so the work can be posted to another thread or handler rather than run inside
 * the bridge call.
 */
package cmt.bratavik.com.lite.module;

import org.json.JSONException;
import org.json.JSONObject;

import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.Logger;

class DialPhoneTask implements Runnable {
    final CommonWebActivity.JavascriptBridge activity;
    final String json;

    DialPhoneTask(CommonWebActivity.JavascriptBridge activity, String json) {
        this.activity = activity;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            // If the payload is not valid JSON or has no "phoneNumber" string, a JSONException is
            // thrown; it is logged and no call is placed.
            JSONObject json = new JSONObject(this.json);
            String phone = json.getString("phoneNumber");
            CommonUtils.callPhone(activity.activity, phone);
        }
        catch (JSONException jex) {
            Logger.errorWithThrowable("CommonWebActivity", "got JSONException when parse phoneNumData", jex);
        }
    }
}
