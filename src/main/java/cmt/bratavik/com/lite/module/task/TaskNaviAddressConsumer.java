/*
 * Takes the end address reply on the navigation map and stores it as mEndAddr. It then labels both
 * markers with their point names and addresses and moves the camera to the chosen point.
 * mIsStartPoint picks the focus: 1 centres on the start and opens its info window, 2 does the same
 * for the end, and any other value leaves the camera where it is.
 */
package cmt.bratavik.com.lite.module.task;

import cmt.bratavik.com.lite.entity.AddressResponseEntity;
import cmt.bratavik.com.lite.entity.BaseResponseEntity;

import com.amap.api.maps.CameraUpdateFactory;
import com.chinawayltd.wlhy.hailuuo.R;

import io.reactivex.functions.Consumer;

class TaskNaviAddressConsumer implements Consumer<BaseResponseEntity<AddressResponseEntity>> {
    final TaskNaviActivity activity;

    TaskNaviAddressConsumer(TaskNaviActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(BaseResponseEntity<AddressResponseEntity> addrEntity) throws Exception {
        // A null reply or missing data leaves the markers and mEndAddr unchanged.
        if (addrEntity == null || addrEntity.getData() == null) {
            return;
        }
        activity.mEndAddr = addrEntity.getData().getFormatAddress();
        activity.mStartMarker.setTitle(activity.getString(R.string.task_marker_start,
                activity.mTaskDetailEntity.getStartPoint()));

        activity.mStartMarker.setSnippet(activity.getString(R.string.task_marker_snippet,
                activity.mStartAddr));
        activity.mEndmarker.setTitle(activity.getString(R.string.task_marker_end,
                activity.mTaskDetailEntity.getEndPoint()));
        activity.mEndmarker.setSnippet(activity.getString(R.string.task_marker_snippet,
                activity.mEndAddr));
        if (activity.mIsStartPoint == 1) {
            // changeLatLng pans the camera and keeps the current zoom level.
            activity.mAMap.animateCamera(CameraUpdateFactory.changeLatLng(activity.mStartLatLng));
            activity.mStartMarker.showInfoWindow();
        } else if (activity.mIsStartPoint == 2) {
            activity.mAMap.animateCamera(CameraUpdateFactory.changeLatLng(activity.mEndLatLng));
            activity.mEndmarker.showInfoWindow();
        }
    }
}
