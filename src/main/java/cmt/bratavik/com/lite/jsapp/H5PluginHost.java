package cmt.bratavik.com.lite.jsapp;

import org.json.JSONObject;

/**
 * The plugin host of an {@link H5WebView}: answers reach the page as calls of the named JS
 * function, {@code name(json)}, run through evaluateJavascript.
 */
public class H5PluginHost extends PluginHost {

    private final H5WebView mWebView;

    public H5PluginHost(H5WebView webView) {
        mWebView = webView;
    }

    @Override
    public void callJS(String calldata) {
        callJS(calldata, "");
    }

    @Override
    public void callJS(String callData, String json) {
        mWebView.evaluateJavascript(callData + "(" + (json == null ? "" : json) + ")");
    }

    @Override
    public void callJS(String callData, JSONObject jsonObject) {
        callJS(callData, jsonObject == null ? "" : jsonObject.toString());
    }
}
