/*
 * Error Consumer that, for any throwable, sets CashbookDetailNewActivity's stop point address view
 * to the cant_find_stop_point text; the throwable is neither logged nor rethrown.
 */
package cmt.bratavik.com.lite.module.cashbook;

import com.chinawayltd.wlhy.hailuuo.R;

import io.reactivex.functions.Consumer;

class DetailNewStopPointErrorConsumer implements Consumer<Throwable> {

	final CashbookDetailNewActivity activity;

	DetailNewStopPointErrorConsumer(CashbookDetailNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void accept(Throwable throwable) throws Exception {
		//没有上一站地点
		activity.mStopPointAddressTv.setText(R.string.cant_find_stop_point);
	}
}
