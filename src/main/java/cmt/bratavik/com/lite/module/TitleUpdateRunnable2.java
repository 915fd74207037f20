package cmt.bratavik.com.lite.module;

/**
 * Sets the page title from a string captured when this task was built.
 */
class TitleUpdateRunnable2 implements Runnable {
    final ADCommonWebActivity.JsInterface host;
    final String title;

    TitleUpdateRunnable2(ADCommonWebActivity.JsInterface jsInterface, String str) {
        this.host = jsInterface;
        this.title = str;
    }

    @Override
    public void run() {
        // host.activity is read when the task runs, not when it is created.
        this.host.activity.setTitleName(this.title);
    }
}
