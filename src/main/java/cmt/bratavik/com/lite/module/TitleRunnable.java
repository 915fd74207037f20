package cmt.bratavik.com.lite.module;

class TitleRunnable implements Runnable {
    final String title;
    final CommonWebActivity.JsInterface bridge;

    TitleRunnable(CommonWebActivity.JsInterface bridge, String title) {
        this.bridge = bridge;
        this.title = title;
    }

    @Override
    public void run() {
        // the activity that owns the bridge
        bridge.activity.setTitleName(title);
    }
}
