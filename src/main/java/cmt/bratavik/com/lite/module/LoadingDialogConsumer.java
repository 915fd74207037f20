package cmt.bratavik.com.lite.module;

import c.a.b.b_2;

class LoadingDialogConsumer implements c.a.d.f_2<b_2> {
    final TruckParamsActivity activity;

    LoadingDialogConsumer(TruckParamsActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the activity's loading dialog for each value received; the value itself is ignored.
     */
    @Override
    public void accept(b_2 subscription) throws Exception {
        TruckParamsActivity target = this.activity;
        target.showLoadingDialog();
    }
}
