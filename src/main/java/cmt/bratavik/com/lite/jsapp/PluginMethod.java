/*
 * Binds one plugin instance to one reflected method, so PluginHost can call it with itself and a
 * JsRequest.
 */
package cmt.bratavik.com.lite.jsapp;

import cmt.bratavik.com.lite.jsapp.entity.JsRequest;
import cmt.bratavik.com.lite.util.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * <h1>jsbridge方法</h1>.
 */
public class PluginMethod {

    private IPlugin ref;
    private Method method;
    private PluginHost pluginHost;

    public PluginMethod(IPlugin ref, Method method, PluginHost pluginHost) {
        this.ref = ref;
        this.method = method;
        this.pluginHost = pluginHost;
    }

    public void invoke(JsRequest jsRequest) {
        try {
            // setAccessible lets private annotated methods be called. An exception thrown inside
            // the plugin arrives wrapped in InvocationTargetException and is only logged, so the
            // page gets no error callback unless the plugin sent one.
            method.setAccessible(true);
            method.invoke(ref, pluginHost, jsRequest);
        } catch (IllegalAccessException | InvocationTargetException e) {
            Logger.errorWithThrowable(JsApp.TAG, "invoke", e);
        }
    }
}
