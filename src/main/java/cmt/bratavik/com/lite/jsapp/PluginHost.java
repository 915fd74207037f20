/*
 * Maps names to annotated plugin methods and dispatches page requests to them. register walks a
 * plugin's class and its IPlugin superclasses, storing every JsProperty method with the parameter
 * types (PluginHost, JsRequest) under the annotation's value, and callNative looks up a request's
 * methodName and invokes it. Plugin methods answer through callSuccessBack or callErrorBack, which
 * serialize a JsResponse and hand it to the subclass's callJS. A separate table, filled by
 * subscribeEvent and read by getEventCallback, keeps event names mapped to page function names.
 */
package cmt.bratavik.com.lite.jsapp;

import androidx.collection.SimpleArrayMap;

import android.text.TextUtils;

import cmt.bratavik.com.lite.jsapp.entity.JsRequest;
import cmt.bratavik.com.lite.jsapp.entity.JsResponse;
import cmt.bratavik.com.lite.util.JsonUtil;
import cmt.bratavik.com.lite.util.Logger;

import java.io.IOException;
import java.lang.reflect.Method;

import org.json.JSONObject;

public abstract class PluginHost {

    private final static boolean DEBUG = true;

    /**
     * Holds one entry per JsProperty value; registering another method under the same value
     * replaces the earlier one.
     */
    private final SimpleArrayMap<String, PluginMethod> mMethodMap =
            new SimpleArrayMap<>();

    private androidx.collection.ArrayMap<String, String> mEventMap = new androidx.collection.ArrayMap<>();

    public PluginHost() {
    }

    private <T extends IPlugin> void innerRegister(T plugin, Class clz) {
        // Superclasses are registered first, so a subclass method with the same JsProperty value
        // is put later and replaces the inherited entry.
        if (clz.getSuperclass() != null && IPlugin.class.isAssignableFrom(clz.getSuperclass())) {
            innerRegister(plugin, clz.getSuperclass());
        }
        final Method methods[] = clz.getDeclaredMethods();
        for (Method method : methods) {
            JsProperty prop = method.getAnnotation(JsProperty.class);
            if (prop != null) {
                Class<?>[] params = method.getParameterTypes();
                // The types must match exactly. A method taking a PluginHost subclass, or with any
                // other parameter list, is silently skipped and cannot be called from the page.
                if (params != null && params.length == 2 && params[0] == PluginHost.class && params[1] == JsRequest.class) {
                    mMethodMap.put(prop.value(),
                            new PluginMethod(plugin, method, this));
                }
            }
        }
    }

    /**
     * Only requests with isNewType set get a reply. If the request yields no error callback name,
     * or serialization fails, nothing reaches the page and the failure is only logged.
     */
    public void callErrorBack(final JsRequest request, int code, Object object) {
        if (request.isNewType) {
            final String callback = request.resolveError();
            if (!TextUtils.isEmpty(callback)) {
                try {
                    final String json = JsonUtil.toJson(JsResponse.getErrorResultEntity(code, object));
                    callJS(callback, json);
                } catch (IOException e) {
                    Logger.errorWithThrowable(JsApp.TAG, "callErrorBack", e);
                }
            }
        }
    }

    /**
     * An unknown methodName is ignored and no callback is sent, so the page gets no answer.
     */
    public void callNative(JsRequest jsRequest) {
        final PluginMethod jsMethod = mMethodMap.get(jsRequest.methodName);
        if (jsMethod != null) {
            jsMethod.invoke(jsRequest);
        }
    }

    public void callSuccessBack(final JsRequest request, Object object) {
        if (request.isNewType) {
            final String successString = request.resolveSuccess();
            if (!TextUtils.isEmpty(successString)) {
                JsResponse response = new JsResponse();
                // Code 0 marks success; callErrorBack builds its body through
                // JsResponse.getErrorResultEntity with the caller's code instead.
                response.code = 0;
                response.content = object;
                try {
                    final String json = JsonUtil.toJson(response);
                    callJS(successString, json);
                } catch (IOException e) {
                    Logger.errorWithThrowable(JsApp.TAG, "callSuccessBack", e);
                }
            }
        }
    }

    public abstract void callJS(String calldata);

    public abstract void callJS(String callData, String json);

    public abstract void callJS(String callData, JSONObject jsonObject);

    public String getEventCallback(String name) {
        return mEventMap.get(name);
    }

    public <T extends IPlugin> void register(T plugin) {
        Class clz = plugin.getClass();
        innerRegister(plugin, clz);
    }

    /**
     * Keeps one function per event name, so subscribing again replaces the earlier function.
     */
    public void subscribeEvent(String eventName, String funcName) {
        mEventMap.put(eventName, funcName);
    }
}
