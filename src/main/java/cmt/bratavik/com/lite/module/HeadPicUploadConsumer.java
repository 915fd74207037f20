/*
 * Handles the reply to a head picture upload for OldPersonalCenterActivity. The loading dialog
 * closes for every reply. Only subCode 0 shows the success toast, stores the returned picture URL
 * through UserSessionManager, and loads that URL into mHeadPic with Glide.
 */
package cmt.bratavik.com.lite.module;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.entity.UploadHeadPicResponseData;
import cmt.bratavik.com.lite.util.ToastUtils;
import cmt.bratavik.com.lite.util.UserSessionManager;

import com.chinawayltd.wlhy.hailuuo.R;

class HeadPicUploadConsumer implements io.reactivex.functions.Consumer<BaseResponseEntity<UploadHeadPicResponseData>> {
    final OldPersonalCenterActivity activity;

    HeadPicUploadConsumer(OldPersonalCenterActivity oldPersonalCenterActivity) {
        this.activity = oldPersonalCenterActivity;
    }

    @Override
    public void accept(BaseResponseEntity<UploadHeadPicResponseData> baseResponseEntity) throws Exception {
        this.activity.dismissLoading();
        // Any nonzero subCode ends here silently, with no toast or message.
        if (baseResponseEntity.getSubCode() == 0) {
            ToastUtils.showToast(this.activity.getString(R.string.edit_head_success_hint));
            // getData() is read twice on this path and must be non-null whenever subCode is 0.
            UserSessionManager.updateHeadUrl(baseResponseEntity.getData().getPicUrl());
            com.bumptech.glide.RequestBuilder<Drawable> imageRequest = Glide.with(this.activity).load(baseResponseEntity.getData().getPicUrl());
            // The activity's mRequestOptions must be applied before into(), which starts the load.
            imageRequest.apply(this.activity.mRequestOptions);
            imageRequest.into(this.activity.mHeadPic);
        }
    }
}
