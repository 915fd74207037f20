package cmt.bratavik.com.lite.module;

/**
 * Opens the loading dialog on the host activity.
 */
class ShowLoadingRunnable2 implements Runnable {
    final ADCommonWebActivity.JsInterface host;

    ShowLoadingRunnable2(ADCommonWebActivity.JsInterface jsInterface) {
        this.host = jsInterface;
    }

    @Override
    public void run() {
        this.host.activity.showLoadingDialog();
    }
}
