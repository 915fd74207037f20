/*
 * Applies a title and subtitle, both captured at construction, to the web activity, title first,
 * within one Runnable so both change in the same run.
 */
package cmt.bratavik.com.lite.module;

class TitleAndSubTitleRunnable implements Runnable {
    final ADCommonWebActivity.JsInterface host;
    final String subTitle;
    final String title;

    TitleAndSubTitleRunnable(ADCommonWebActivity.JsInterface jsInterface, String title, String subTitle) {
        this.host = jsInterface;
        this.title = title;
        this.subTitle = subTitle;
    }

    @Override
    public void run() {
        this.host.activity.setTitleName(this.title);
        this.host.activity.setSubTitleName(this.subTitle);
    }
}
