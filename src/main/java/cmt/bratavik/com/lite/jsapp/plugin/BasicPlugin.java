/*
 * Exposes native actions to web pages through JsProperty-annotated handlers, each taking the
 * PluginHost that issued the call and the JsRequest that carries its named arguments. A handler
 * reads its arguments with resolveString or resolveObject, acts on the wrapped BaseActivity or on
 * app-wide utilities, and usually answers through callSuccessBack or callErrorBack, using -10002
 * for a missing or unrecognised argument. The storage handlers share one preferences namespace,
 * "JsApp", so values written by setStorageItem are the ones getStorageItem and removeStorageItem
 * see. Events flow both ways: onEvent registers a page callback with the host, while emitEvent
 * forwards page events to the EventBus.
 */
package cmt.bratavik.com.lite.jsapp.plugin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cmt.bratavik.com.lite.CmtApplication;
import cmt.bratavik.com.lite.util.ActivityNavigator;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.util.PreferencesUtil;
import cmt.bratavik.com.lite.util.ToastUtils;
import cmt.bratavik.com.lite.util.UserSessionManager;
import cmt.bratavik.com.lite.database.UserInfo;
import cmt.bratavik.com.lite.jsapp.IPlugin;
import cmt.bratavik.com.lite.jsapp.JsProperty;
import cmt.bratavik.com.lite.jsapp.PluginHost;
import cmt.bratavik.com.lite.jsapp.activity.WebAppActivity;
import cmt.bratavik.com.lite.jsapp.entity.JsRequest;
import cmt.bratavik.com.lite.jsapp.event.H5TriggerEvent;
import cmt.bratavik.com.lite.module.login.LoginActivity;
import cmt.bratavik.com.lite.module.main.MainActivity;
import cmt.bratavik.com.lite.module.verification.CarInfoActivity;
import cmt.bratavik.com.lite.module.verification.CertVerifyPreviewActivity;
import cmt.bratavik.com.lite.module.verification.DriverInfoActivity;
import cmt.bratavik.com.lite.module.verification.VerifyFormActivity;
import cmt.bratavik.com.lite.module.verification.utils.FormValidator;
import cmt.bratavik.com.lite.module.waybill.activity.WaybillDetailActivity;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BasicPlugin implements IPlugin {
    private static final String TAG = "BasePlugin";
    private static final boolean DEBUG = true;

    /**
     * Host screen; used as the context for dialogs, preferences and navigation, and finished by
     * closePage.
     */
    private final BaseActivity mActivity;

    public BasicPlugin(BaseActivity activity) {
        mActivity = activity;
    }

    @JsProperty("showToast")
    private void showToast(PluginHost pluginHost, JsRequest jsRequest) {
        String toastContent = jsRequest.resolveString("content");
        ToastUtils.showToast(toastContent);
    }

    @JsProperty("onEvent")
    private void onEvent(PluginHost pluginHost, JsRequest jsRequest) {
        String event = jsRequest.resolveString("eventName");
        String callback = jsRequest.resolveString("callback");
        // An empty or null event name is refused with -10002, and nothing is subscribed.
        if (TextUtils.isEmpty(event)) {
            pluginHost.callErrorBack(jsRequest, -10002, "");
            return;
        }
        pluginHost.subscribeEvent(event, callback);
        pluginHost.callSuccessBack(jsRequest, "");
    }

    @JsProperty("emitEvent")
    private void emitEvent(PluginHost pluginHost, JsRequest jsRequest) {
        String eventName = jsRequest.resolveString("eventName");
        Object params = jsRequest.resolveObject("params");
        if (TextUtils.isEmpty(eventName)) {
            pluginHost.callErrorBack(jsRequest, -10002, "");
            return;
        }

        // onRefreshReferer is handled locally: when params is a HashMap with a name entry, the
        // string form of that name becomes the stored referer and nothing is posted. Example:
        // params {name: "list"} stores "list", while params without name fall through and are
        // posted like any other event.
        if ("onRefreshReferer".equals(eventName) && params instanceof HashMap) {
            HashMap paramsMap = (HashMap) params;
            if (paramsMap.containsKey("name")) {
                PreferencesUtil.setVegaReferer(paramsMap.get("name").toString());
                pluginHost.callSuccessBack(jsRequest, "");
                return;
            }
        }

        // Every other event, including onRefreshReferer without a usable name, is wrapped with its
        // raw params and posted to the default EventBus before the success reply.
        H5TriggerEvent event = new H5TriggerEvent(eventName, params);
        EventBus.getDefault().post(event);
        pluginHost.callSuccessBack(jsRequest, "");
    }

    @JsProperty("getStorageItem")
    private void getStorageItem(PluginHost pluginHost, JsRequest jsRequest) {
        String key = jsRequest.resolveString("key");
        // Reads from the JsApp namespace with a null default, so a key that was never set answers
        // success with a null value.
        String value = PreferencesUtil.getString2(mActivity, "JsApp", key, null);
        pluginHost.callSuccessBack(jsRequest, value);
    }

    @JsProperty("removeStorageItem")
    private void removeStorageItem(PluginHost pluginHost, JsRequest jsRequest) {
        String key = jsRequest.resolveString("key");
        // A null or empty key returns before either callback is sent.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // FORM_DRIVER_VERIFY is not a preference entry here; removing it clears FormValidator's
        // caches instead.
        if ("FORM_DRIVER_VERIFY".equals(key)) {
            FormValidator.clearCaches();
            pluginHost.callSuccessBack(jsRequest, "");
        } else {
            PreferencesUtil.remove2(mActivity, "JsApp", key);
            pluginHost.callSuccessBack(jsRequest, "");
        }
    }

    @JsProperty("setStorageItem")
    private void setStorageItem(PluginHost pluginHost, JsRequest jsRequest) {
        String key = jsRequest.resolveString("key");
        String value = jsRequest.resolveString("value");

        // Writes to the same JsApp namespace that getStorageItem and removeStorageItem use.
        PreferencesUtil.putString(mActivity, "JsApp", key, value);
        pluginHost.callSuccessBack(jsRequest, "");
    }

    @JsProperty("alert")
    private void alert(PluginHost pluginHost, JsRequest jsRequest) {
        String title = jsRequest.resolveString("title");
        String message = jsRequest.resolveString("message");
        String btnText = jsRequest.resolveString("buttonText");
        String callback = jsRequest.resolveString("clickBtn");
        DialogInterface.OnClickListener positiveListener;
        // With a clickBtn name, the button calls that page function with an empty argument;
        // without one, it only dismisses the dialog. Both listeners first report the click to the
        // GrowingIO VdsAgent hook.
        if (!TextUtils.isEmpty(callback)) {
            positiveListener = (dialog, which) -> {
                VdsAgent.lambdaOnDialogClick(dialog, which);
                pluginHost.callJS(callback, "");
            };
        } else {
            positiveListener = (dialog, which) -> {
                VdsAgent.lambdaOnDialogClick(dialog, which);
                dialog.dismiss();
            };
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(btnText, positiveListener)
                .setCancelable(true);
        // builder.show() creates and displays the dialog, and the result is handed to VdsAgent
        // together with the builder; setCancelable(true) lets the back key close it.
        VdsAgent.showAlertDialogBuilder(builder, builder.show());
    }

    @JsProperty("openPage")
    private void openPage(PluginHost pluginHost, JsRequest jsRequest) {
        String title = jsRequest.resolveString("title");
        String url = jsRequest.resolveString("url");
        Logger.info(TAG, "OpenPage url=" + url);

        if (url.startsWith("truckdriver://")) {
            Uri uri = Uri.parse(url);
            if ("prepareDriverCard".equalsIgnoreCase(uri.getHost())) {
                ActivityNavigator.startActivity(mActivity, CertVerifyPreviewActivity.class);
                pluginHost.callSuccessBack(jsRequest, "");
            } else if ("driverInfo".equalsIgnoreCase(uri.getHost())) {
                Bundle bundle = new Bundle();
                bundle.putString("extra.data", uri.getQueryParameter("driverCard"));
                ActivityNavigator.startActivity(mActivity, DriverInfoActivity.class, bundle);
                pluginHost.callSuccessBack(jsRequest, "");
            } else if ("truckInfo".equalsIgnoreCase(uri.getHost())) {
                // startByH5 reports whether it could start from the URI, and false becomes error
                // -10002.
                boolean result = CarInfoActivity.startByH5(mActivity, uri);
                if (result) {
                    pluginHost.callSuccessBack(jsRequest, "");
                } else {
                    pluginHost.callErrorBack(jsRequest, -10002, "");
                }
            } else if ("verifyForm".equalsIgnoreCase(uri.getHost())) {
                Bundle bundle = new Bundle();
                bundle.putString("extra.data", uri.getQueryParameter("driverCard"));
                ActivityNavigator.startActivity(mActivity, VerifyFormActivity.class, bundle);
                pluginHost.callSuccessBack(jsRequest, "");
            } else if ("home".equalsIgnoreCase(uri.getHost())) {
                // home passes the tab parameter as extra.data and the whole still-encoded query as
                // extra.extra.
                Bundle bundle = new Bundle();
                bundle.putString("extra.data", uri.getQueryParameter("tab"));
                bundle.putString("extra.extra", uri.getEncodedQuery());
                ActivityNavigator.startActivity(mActivity, MainActivity.class, bundle);
                pluginHost.callSuccessBack(jsRequest, "");
            } else if ("waybillDetail".equalsIgnoreCase(uri.getHost())) {
                String waybillId = uri.getQueryParameter("waybillId");
                WaybillDetailActivity.start(mActivity, waybillId);
                pluginHost.callSuccessBack(jsRequest, "");
            } else if ("login".equalsIgnoreCase(uri.getHost())) {
                // Uses the application instance as the context rather than the host activity.
                LoginActivity.startWithConflict(CmtApplication.getInstance());
            } else {
                // Unknown hosts answer -10002 and open nothing.
                pluginHost.callErrorBack(jsRequest, -10002, "");
            }
        } else {
            WebAppActivity.start(mActivity, url, title);
            pluginHost.callSuccessBack(jsRequest, "");
        }
    }

    @JsProperty("closePage")
    private void closePage(PluginHost pluginHost, JsRequest jsRequest) {
        // Finishes the host screen without sending a callback.
        mActivity.finish();
    }


    @JsProperty("log")
    private void log(PluginHost pluginHost, JsRequest jsRequest) {
        String msg = jsRequest.resolveString("value");
        Logger.info("JsApp", msg);
    }

    //get current userinfo
    @JsProperty("getUserInfo")
    private void getUserInfo(PluginHost pluginHost, JsRequest jsRequest) {
        // With no signed-in user, the page receives an empty map. Otherwise it receives the token,
        // the uid, the phone under both mobile and phone, and the referer stored by emitEvent's
        // onRefreshReferer.
        UserInfo user = UserSessionManager.getCurrentUser();
        Map<String, String> params = new HashMap<>(3);
        if (user != null) {
            params.put("token", UserSessionManager.getToken());
            params.put("uid", user.getUserId());
            params.put("mobile", user.getPhone());
            params.put("phone", user.getPhone());
            params.put("referer", PreferencesUtil.getVegaReferer());
        }
        pluginHost.callSuccessBack(jsRequest, params);
    }
}
