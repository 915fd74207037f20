/*
 * Hands the punch-card result to the callback's onSuccess as the full wrapped response, so the
 * callback reads the codes and the ClockResponseEntity itself.
 */
package cmt.bratavik.com.lite.api;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.clockin.entity.ClockResponseEntity;

import io.reactivex.functions.Consumer;

final class ClockResultConsumer implements Consumer<BaseResponseEntity<ClockResponseEntity>> {

    final RequestUtils.ResponseCallback callback;

    ClockResultConsumer(RequestUtils.ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(BaseResponseEntity<ClockResponseEntity> entity) throws Exception {
        callback.onSuccess(entity);
    }
}
