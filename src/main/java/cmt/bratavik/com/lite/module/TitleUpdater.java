/*
 * A Runnable that captures a title and subtitle when built and applies both to the bridge's
 * activity when run, setting the title first.
 */
package cmt.bratavik.com.lite.module;

class TitleUpdater implements Runnable {
    final CommonWebActivity.JavascriptBridge bridge;
    final String title;
    final String subTitle;

    TitleUpdater(CommonWebActivity.JavascriptBridge bridge, String title, String subTitle) {
        this.bridge = bridge;
        this.title = title;
        this.subTitle = subTitle;
    }

    @Override
    public void run() {
        this.bridge.activity.setTitleName(this.title);
        this.bridge.activity.setSubTitleName(this.subTitle);
    }
}
