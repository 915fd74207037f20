/*
 * Handles the delete request's reply. On full success it sets result code 10001, shows a success
 * toast and closes the detail screen. A non-zero subCode with a message only shows that message.
 * The loading indicator is dismissed on every path.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.content.Context;
import android.text.TextUtils;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.CommonUtils;

import com.chinawayltd.wlhy.hailuuo.R;

class DeleteResponseCallback implements RequestUtils.ResponseCallback<BaseResponseEntity> {

	final CashbookDetailNewActivity activity;

	DeleteResponseCallback(CashbookDetailNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseResponseEntity entity) {
		// Replies with a non-zero code and a non-empty msg skip both branches and show nothing.
		if (entity.getCode() == 0 || TextUtils.isEmpty(entity.getMsg())) {
			if (entity.getSubCode() != 0 && !TextUtils.isEmpty(entity.getSubMsg())) {
				CommonUtils.showToast(((BaseActivity) activity).mContext, entity.getSubMsg());
			} else if (entity.getCode() == 0 && entity.getSubCode() == 0) {
				// 10001 is the result code the caller receives for a deletion.
				activity.setResult(10001);
				CommonUtils.showToastResId((Context) ((BaseActivity) activity).mContext, R.string.cashbook_delete_success);
				activity.finish();
			}
		}
		activity.dismissLoading();
	}

	@Override
	public void onError(Throwable throwable) {
		activity.showNetworkHint();
		activity.dismissLoading();
	}
}
