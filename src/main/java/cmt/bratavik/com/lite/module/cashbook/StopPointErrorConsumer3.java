package cmt.bratavik.com.lite.module.cashbook;

import com.chinawayltd.wlhy.hailuuo.R;

import io.reactivex.functions.Consumer;

class StopPointErrorConsumer3 implements Consumer<Throwable> {

	final CashbookDetailNewActivity activity;

	StopPointErrorConsumer3(CashbookDetailNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void accept(Throwable throwable) throws Exception {
		//没有上一站地点
		activity.mStopPointAddressTv.setText(R.string.cant_find_stop_point);
	}
}
