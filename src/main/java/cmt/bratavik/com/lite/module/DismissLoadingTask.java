/*
 * A Runnable that calls dismissLoading on the bridge's activity, so the call can be posted as a
 * task.
 */
package cmt.bratavik.com.lite.module;

class DismissLoadingTask implements Runnable{

    final GeLiWebActivity.GeLiWebJsBridge bridge;

    DismissLoadingTask(GeLiWebActivity.GeLiWebJsBridge geliwebjsbridge) {
        bridge = geliwebjsbridge;
    }

    @Override
    public void run() {
        bridge.activity.dismissLoading();
    }
}
