/*
 * Handles the reply to a photo upload for one cashbook entry. A top-level or sub error that
 * carries a message is toasted. On full success, only the first returned URL is appended to that
 * entry's bill photos, and the data is given to the adapter again. Every outcome closes the
 * loading dialog, and a failed request also shows the network hint.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.text.TextUtils;

import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookItemEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookPhotoResponseEntity;
import cmt.bratavik.com.lite.util.CommonUtils;

class CashbookPhotoUploadCallback implements RequestUtils.ResponseCallback<BaseResponseEntity<CashbookPhotoResponseEntity>> {
    final CashbookDetailActivity activity;
    /**
     * Index into activity.mData of the entry the photo belongs to. It is read when the reply
     * arrives, not when the upload starts.
     */
    final int position;

    CashbookPhotoUploadCallback(CashbookDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(BaseResponseEntity<CashbookPhotoResponseEntity> response) {
        if (response.getCode() != 0 && !TextUtils.isEmpty(response.getMsg())) {
            CommonUtils.showToast(activity, response.getErrorMsg());
        } else if (response.getSubCode() != 0 && !TextUtils.isEmpty(response.getSubMsg())) {
            CommonUtils.showToast(activity, response.getSubMsg());
        } else if (response.getCode() == 0 && response.getSubCode() == 0 &&
                response.getData().getUrl() != null &&
                    response.getData().getUrl().size() >= 1) {
            ((CashbookItemEntity) activity.mData.get(position)).getBillPhoto().add(response.getData().getUrl().get(0));
            activity.mAdapter.setEntities(activity.mData);
        }
        // The dialog closes on every success outcome, including a top-level error.
        activity.dismissLoading();
    }

    @Override
    public void onError(Throwable e) {
        activity.dismissLoading();
        activity.showNetworkHint();
    }
}
