/*
 * Shows the loading dialog on the web activity behind the given JsInterface when this Runnable
 * executes.
 */
package cmt.bratavik.com.lite.module;

class ADCommonWebShowLoadingRunnable implements Runnable {
    final ADCommonWebActivity.JsInterface host;

    ADCommonWebShowLoadingRunnable(ADCommonWebActivity.JsInterface jsInterface) {
        this.host = jsInterface;
    }

    @Override
    public void run() {
        this.host.activity.showLoadingDialog();
    }
}
