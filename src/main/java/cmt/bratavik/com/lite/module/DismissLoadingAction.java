package cmt.bratavik.com.lite.module;

import c.a.d.a_2;

/**
 * 隐藏加载对话框
 */
class DismissLoadingAction implements a_2 {

    final TruckParamsActivity activity;

    DismissLoadingAction(TruckParamsActivity activity) {
        this.activity = activity;
    }

    /**
     * Only hides the loading dialog. It neither finishes nor navigates.
     */
    @Override
    public void run() throws Exception {
        this.activity.dismissLoading();
    }
}
