/*
 * Handles the photo upload reply on the detail screen. On full success the first returned URL is
 * appended to the entry's photo list and the photo view is refreshed. Server errors and network
 * errors show a message, and the loading indicator is always dismissed.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.text.TextUtils;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookPhotoResponseEntity;
import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.CommonUtils;

class PhotoUploadCallback implements RequestUtils.ResponseCallback<BaseResponseEntity<CashbookPhotoResponseEntity>> {

	final CashbookDetailNewActivity activity;

	PhotoUploadCallback(CashbookDetailNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseResponseEntity<CashbookPhotoResponseEntity> entity) {
		if (entity.getCode() == 0 || TextUtils.isEmpty(entity.getMsg())) {
			if (entity.getSubCode() != 0 && !TextUtils.isEmpty(entity.getSubMsg())) {
				CommonUtils.showToast(((BaseActivity) activity).mContext, entity.getSubMsg());
			} else if (entity.getCode() == 0 && entity.getSubCode() == 0) {
				// Only the first URL is used even if several come back; an absent or empty list
				// changes nothing.
				if (entity.getData().getUrl() != null && entity.getData().getUrl().size() >= 1) {
					activity.mCashbookItemEntity.getBillPhoto().add(entity.getData().getUrl().get(0));
					activity.mAddPhotoView.setPhotoList(activity.mCashbookItemEntity.getBillPhoto());
				}
			}
		} else {
			CommonUtils.showToast(((BaseActivity) activity).mContext, entity.getErrorMsg());
		}
		activity.dismissLoading();
	}

	@Override
	public void onError(Throwable throwable) {
		activity.dismissLoading();
		activity.showNetworkHint();
	}
}
