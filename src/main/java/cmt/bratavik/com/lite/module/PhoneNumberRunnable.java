/*
 * Reads the phoneNumber string from the JSON text the Runnable was built with and calls
 * CommonUtils.callPhone with the web activity and that number.
 */
package cmt.bratavik.com.lite.module;

import org.json.JSONException;
import org.json.JSONObject;

import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.Logger;

class PhoneNumberRunnable implements Runnable {
    final ADCommonWebActivity.JsInterface host;
    final String json;

    PhoneNumberRunnable(ADCommonWebActivity.JsInterface jsInterface, String str) {
        this.host = jsInterface;
        this.json = str;
    }

    @Override
    public void run() {
        try {
            String string = new JSONObject(this.json).getString("phoneNumber");
            CommonUtils.callPhone(this.host.activity, string);
        } catch (JSONException e) {
            Logger.errorWithThrowable("ADCommonWebActivity", "got JSONException when parse phoneNumData", e);
        }
    }
}
