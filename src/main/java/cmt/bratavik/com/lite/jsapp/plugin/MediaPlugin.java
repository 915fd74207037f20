/*
 * Lets web pages start a phone dial through DialUtils on the wrapped activity. phoneCall and
 * makePhoneCall differ only in the argument name they read, telnum or phoneNum, and both reply
 * success after handing off the number.
 */
package cmt.bratavik.com.lite.jsapp.plugin;

import android.app.Activity;

import app.util.DialUtils;

import cmt.bratavik.com.lite.jsapp.IPlugin;
import cmt.bratavik.com.lite.jsapp.JsProperty;
import cmt.bratavik.com.lite.jsapp.PluginHost;
import cmt.bratavik.com.lite.jsapp.entity.JsRequest;

public class MediaPlugin implements IPlugin {
    private final Activity mActivity;

    public MediaPlugin(Activity activity) {
        mActivity = activity;
    }

    @JsProperty("phoneCall")
    private void phoneCall(PluginHost pluginHost, JsRequest jsRequest) {
        String telnum = jsRequest.resolveString("telnum");
        DialUtils.dial(mActivity, telnum);
        pluginHost.callSuccessBack(jsRequest, "");
    }

    @JsProperty("makePhoneCall")
    private void makePhoneCall(PluginHost pluginHost, JsRequest jsRequest) {
        String telnum = jsRequest.resolveString("phoneNum");
        DialUtils.dial(mActivity, telnum);
        pluginHost.callSuccessBack(jsRequest, "");
    }
}
