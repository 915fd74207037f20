/*
 * Handles a failed car-info save request: it prints the stack trace, shows the same save-failed
 * toast as a rejected reply does, and closes the loading dialog while leaving TruckParamsActivity
 * open.
 */
package cmt.bratavik.com.lite.module;

import io.reactivex.functions.Consumer;

import cmt.bratavik.com.lite.util.ToastUtils;

import com.chinawayltd.wlhy.hailuuo.R;

/**
 * 车辆保存错误
 *
 */
class CarInfoSaveErrorConsumer implements Consumer<Throwable> {

    final TruckParamsActivity activity;

    CarInfoSaveErrorConsumer(TruckParamsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        ToastUtils.showToastRes(R.string.carinfo_save_failed);
        activity.dismissLoading();
    }
}
