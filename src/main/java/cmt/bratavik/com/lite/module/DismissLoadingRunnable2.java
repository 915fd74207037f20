package cmt.bratavik.com.lite.module;

/**
 * Closes the loading dialog on the host activity.
 */
class DismissLoadingRunnable2 implements Runnable {
    final ADCommonWebActivity.JsInterface host;

    DismissLoadingRunnable2(ADCommonWebActivity.JsInterface jsInterface) {
        this.host = jsInterface;
    }

    @Override
    public void run() {
        this.host.activity.dismissLoading();
    }
}
