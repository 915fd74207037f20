/*
 * Fills EventEditActivity's address text view from an address response, and falls back to the
 * unknown-address string when there is no usable address.
 */
package cmt.bratavik.com.lite.module.event;

import android.text.TextUtils;

import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.entity.AddressResponseEntity;

import com.chinawayltd.wlhy.hailuuo.R;

/**
 * Callback for address
 */
class AddressResponseCallback implements RequestUtils.ResponseCallback<AddressResponseEntity> {
    private final EventEditActivity activity;

    AddressResponseCallback(EventEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AddressResponseEntity entity) {
        // A null entity, or one whose formatted address is null or empty, gets the same
        // unknown-address text as a failed request.
        if (entity != null && !TextUtils.isEmpty(entity.getFormatAddress())) {
            activity.mAddress.setText(entity.getFormatAddress());
        } else {
            activity.mAddress.setText(R.string.unknown_address);
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.mAddress.setText(R.string.unknown_address);
    }
}
