/*
 * Carries a title and a bridge; when run, it sets that title on the activity held by the bridge.
 */
package cmt.bratavik.com.lite.module;

class TitleRunnable implements Runnable {
    final String title;
    final CommonWebActivity.JavascriptBridge bridge;

    TitleRunnable(CommonWebActivity.JavascriptBridge bridge, String title) {
        this.bridge = bridge;
        this.title = title;
    }

    @Override
    public void run() {
        // the activity that owns the bridge
        bridge.activity.setTitleName(title);
    }
}
