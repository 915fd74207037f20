/*
 * Routes taps on EventEditActivity's photo grid. An empty path at the tapped position is the add
 * slot and starts the permission-checked camera flow. Any other entry opens the photo detail for
 * that position.
 */
package cmt.bratavik.com.lite.module.event;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Operate photo when clicked
 */
class PhotoItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final EventEditActivity activity;

    PhotoItemClickListener(EventEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (TextUtils.isEmpty(activity.mFilePaths.get(position))) {
            activity.takePhotoByCheckPermission();
        } else {
            activity.showPhotoDetail(position);
        }
    }
}
