/*
 * A Runnable that sets the bridge activity's subtitle to the org name from its mUserInfo, read
 * when run executes rather than when built.
 */
package cmt.bratavik.com.lite.module;

class SubTitleUpdater implements Runnable {
    final CommonWebActivity.JavascriptBridge bridge;

    SubTitleUpdater(CommonWebActivity.JavascriptBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        this.bridge.activity.setSubTitleName(this.bridge.activity.mUserInfo.getOrgName());
    }
}
