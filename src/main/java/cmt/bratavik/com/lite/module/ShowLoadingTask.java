/*
 * A Runnable that calls showLoadingDialog on the bridge's activity, so the call can be posted as a
 * task.
 */
package cmt.bratavik.com.lite.module;

class ShowLoadingTask implements Runnable{

    final GeLiWebActivity.GeLiWebJsBridge bridge;

    ShowLoadingTask(GeLiWebActivity.GeLiWebJsBridge geliwebjsbridge) {
        bridge = geliwebjsbridge;
    }

    @Override
    public void run() {
        bridge.activity.showLoadingDialog();
    }
}
