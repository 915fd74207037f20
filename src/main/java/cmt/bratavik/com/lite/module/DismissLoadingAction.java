/*
 * Wraps TruckParamsActivity.dismissLoading as an RxJava Action, so a step of a reactive chain that
 * carries no value can close the loading dialog.
 */
package cmt.bratavik.com.lite.module;

import io.reactivex.functions.Action;

/**
 * 隐藏加载对话框
 */
class DismissLoadingAction implements Action {

    final TruckParamsActivity activity;

    DismissLoadingAction(TruckParamsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() throws Exception {
        this.activity.dismissLoading();
    }
}
