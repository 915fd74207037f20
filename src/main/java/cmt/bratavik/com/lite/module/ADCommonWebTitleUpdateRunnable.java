/*
 * Sets the web activity's title to the string captured at construction, so the title can be handed
 * over now and applied later when the Runnable runs.
 */
package cmt.bratavik.com.lite.module;

class ADCommonWebTitleUpdateRunnable implements Runnable {
    final ADCommonWebActivity.JsInterface host;
    final String title;

    ADCommonWebTitleUpdateRunnable(ADCommonWebActivity.JsInterface jsInterface, String str) {
        this.host = jsInterface;
        this.title = str;
    }

    @Override
    public void run() {
        this.host.activity.setTitleName(this.title);
    }
}
