/*
 * When run, sets the title of the bridge's GeLiWebActivity to the fixed string it was given.
 * Packaging the call as a Runnable lets the bridge post it to the thread that owns the views.
 */
package cmt.bratavik.com.lite.module;

/**
 * 更新标题
 */
class TitleUpdateRunnable implements Runnable {

    final String title;
    final GeLiWebActivity.GeLiWebJsBridge owner;

    TitleUpdateRunnable(GeLiWebActivity.GeLiWebJsBridge owner, String title) {
        this.owner = owner;
        this.title = title;
    }

    @Override
    public void run() {
        this.owner.activity.setTitleName(title);
    }
}
