/*
 * Relays RatingBar changes to the score fragment's updateSmile with the new rating, after first
 * reporting the event to VdsAgent. The fromUser flag z is ignored, so changes made from code
 * update the display too.
 */
package cmt.bratavik.com.lite.module.waybill.fragment;

import android.widget.RatingBar;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class WaybillScoreRatingListener implements RatingBar.OnRatingBarChangeListener {
    final WaybillScoreFragment fragment;

    WaybillScoreRatingListener(WaybillScoreFragment waybillScoreFragment) {
        this.fragment = waybillScoreFragment;
    }

    @Override
    @Instrumented
    public void onRatingChanged(RatingBar ratingBar, float f, boolean z) {
        VdsAgent.onRatingChanged(this, ratingBar, f, z);
        this.fragment.updateSmile(f);
    }
}
