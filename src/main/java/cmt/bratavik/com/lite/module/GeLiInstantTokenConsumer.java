/*
 * Handles the instant-token reply for GeLiWebActivity. For a non-null entity with code 0 it stores
 * the returned ticket in mTicket and loads the activity's mUrl. Otherwise it only shows the
 * token-failure toast and loads no page.
 */
package cmt.bratavik.com.lite.module;

import cmt.bratavik.com.lite.entity.GeLiInstantTokenResponseData;
import cmt.bratavik.com.lite.entity.ResultDataEntity;
import cmt.bratavik.com.lite.util.ToastUtils;

import com.chinawayltd.wlhy.hailuuo.R;

import io.reactivex.functions.Consumer;

class GeLiInstantTokenConsumer
    implements Consumer<ResultDataEntity<GeLiInstantTokenResponseData>> {
    final GeLiWebActivity activity;

    GeLiInstantTokenConsumer(GeLiWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ResultDataEntity<GeLiInstantTokenResponseData> entity) throws Exception {
        // Null is checked first, so getCode is never called on a null entity.
        if (entity == null || entity.getCode() != 0) {
            ToastUtils.showToastRes(R.string.get_instant_token_failed);
        } else {
            activity.mTicket = entity.getData().getTicket();
            activity.loadUrl(activity.mUrl);
        }
    }
}
