/*
 * Runnable that, when run, sets the bridge's activity subtitle to the organization name from that
 * activity's current user info.
 */
package cmt.bratavik.com.lite.module;

class GeLiWebSubTitleUpdater implements Runnable {
    final GeLiWebActivity.GeLiWebJsBridge host;

    GeLiWebSubTitleUpdater(GeLiWebActivity.GeLiWebJsBridge host) {
        this.host = host;
    }

    @Override
    public void run() {
        GeLiWebActivity activity = this.host.activity;
        activity.setSubTitleName(activity.mUserInfo.getOrgName());
    }
}
