/*
 * Sets the web activity's subtitle to the org name from its mUserInfo, read at the moment this
 * Runnable runs rather than when it was built.
 */
package cmt.bratavik.com.lite.module;

class SubTitleUpdateRunnable implements Runnable {
    final ADCommonWebActivity.JsInterface host;

    SubTitleUpdateRunnable(ADCommonWebActivity.JsInterface jsInterface) {
        this.host = jsInterface;
    }

    @Override
    public void run() {
        ADCommonWebActivity aDCommonWebActivity = this.host.activity;
        aDCommonWebActivity.setSubTitleName(aDCommonWebActivity.mUserInfo.getOrgName());
    }
}
