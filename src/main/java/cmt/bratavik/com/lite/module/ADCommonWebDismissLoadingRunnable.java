/*
 * Closes the loading dialog of the web activity reached through the given JsInterface; as a
 * Runnable, the call can be posted and run later.
 */
package cmt.bratavik.com.lite.module;

class ADCommonWebDismissLoadingRunnable implements Runnable {
    final ADCommonWebActivity.JsInterface host;

    ADCommonWebDismissLoadingRunnable(ADCommonWebActivity.JsInterface jsInterface) {
        this.host = jsInterface;
    }

    @Override
    public void run() {
        this.host.activity.dismissLoading();
    }
}
