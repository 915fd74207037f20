/*
 * Shows the stop point found for the entry's time. A failed reply, a reply without data or one
 * with an empty address shows the "not found" text. Only a reply with an address also stores the
 * stop point as the selection.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.text.TextUtils;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.StopPointEntity;

import com.chinawayltd.wlhy.hailuuo.R;

import io.reactivex.functions.Consumer;

class StopPointResponseConsumer implements Consumer<BaseResponseEntity<StopPointEntity>> {

	final CashbookDetailNewActivity activity;

	StopPointResponseConsumer(CashbookDetailNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void accept(BaseResponseEntity<StopPointEntity> entity) throws Exception {
		if (entity.getSubCode() != 0 || entity.getData() == null) {
			// The earlier mSelectedStopPoint is not cleared here, so a previous selection stays in
			// place.
			activity.mStopPointAddressTv.setText(R.string.cant_find_stop_point);
		} else {
			StopPointEntity stopPointEntity = entity.getData();
			if (TextUtils.isEmpty(stopPointEntity.getAddr())) {
				activity.mStopPointAddressTv.setText(R.string.cant_find_stop_point);
			} else {
				activity.mStopPointAddressTv.setText(stopPointEntity.getAddr());
				activity.mSelectedStopPoint = stopPointEntity;
			}
		}
	}
}
