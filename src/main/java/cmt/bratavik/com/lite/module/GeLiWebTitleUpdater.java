/*
 * Runnable that holds a title and subtitle captured at construction and, when run, applies both to
 * the bridge's activity, title first.
 */
package cmt.bratavik.com.lite.module;

class GeLiWebTitleUpdater implements Runnable {
    final GeLiWebActivity.GeLiWebJsBridge host;
    final String subTitle;
    final String title;

    GeLiWebTitleUpdater(final GeLiWebActivity.GeLiWebJsBridge host, final String title, final String subTitle) {
        this.host = host;
        this.title = title;
        this.subTitle = subTitle;
    }

    @Override
    public void run() {
        this.host.activity.setTitleName(this.title);
        this.host.activity.setSubTitleName(this.subTitle);
    }
}
