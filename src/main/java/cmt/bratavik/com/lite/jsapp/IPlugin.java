package cmt.bratavik.com.lite.jsapp;

/**
 * A JS plugin: its methods marked {@link JsProperty} are registered on a {@link PluginHost}.
 */
public interface IPlugin {
}
