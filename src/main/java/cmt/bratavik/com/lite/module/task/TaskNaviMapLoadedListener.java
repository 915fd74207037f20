/*
 * Once the map has loaded, points the camera according to mIsStartPoint. A value of 1 zooms to
 * level 16 on the start and opens its info window, 2 does the same for the end, and any other
 * value fits both points into view.
 */
package cmt.bratavik.com.lite.module.task;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLngBounds;

class TaskNaviMapLoadedListener implements AMap.OnMapLoadedListener {
    final TaskNaviActivity activity;

    TaskNaviMapLoadedListener(TaskNaviActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLoaded() {
        if (activity.mIsStartPoint == 1) {
            activity.mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(activity.mStartLatLng,16));
            activity.mStartMarker.showInfoWindow();
        } else if (activity.mIsStartPoint == 2) {
            activity.mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(activity.mEndLatLng,16));
            activity.mEndmarker.showInfoWindow();
        } else {
            LatLngBounds bounds = LatLngBounds.builder().include(activity.mStartLatLng)
                    .include(activity.mEndLatLng).build();
            // 60 is the padding in pixels kept between the two points and the map's edges.
            activity.mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 60));
        }
    }
}
