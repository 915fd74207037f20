/*
 * Handles a ResultEntity response for GetVerifyCodeActivity. Loading is dismissed every time,
 * whatever the code.
 */
package cmt.bratavik.com.lite.module;

import android.widget.Toast;

import cmt.bratavik.com.lite.entity.ResultEntity;

import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.functions.Consumer;

class VerifyCodeResultConsumer implements Consumer<ResultEntity> {

    final GetVerifyCodeActivity activity;

    VerifyCodeResultConsumer(GetVerifyCodeActivity getverifycodeactivity) {
        activity = getverifycodeactivity;
    }

    @Override
    public void accept(ResultEntity resultentity) throws Exception {
        activity.dismissLoading();
        // A nonzero code shows the server's message as a short toast, also reported to VdsAgent.
        // Code 0 does nothing more.
        if (resultentity.getCode() != 0) {
            Toast toast = Toast.makeText(activity, resultentity.getMessage(), Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }
    }
}
