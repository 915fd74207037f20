/*
 * Map touch listener that clears the fragment's resumed flag on every touch event the map reports,
 * whatever the gesture.
 */
package cmt.bratavik.com.lite.module.task.fragment;

import android.view.MotionEvent;

import com.amap.api.maps.AMap;

class MapTouchListener implements AMap.OnMapTouchListener {
  final TaskDetailFragment fragment;

  MapTouchListener(TaskDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTouch(MotionEvent motionEvent) {
    fragment.resumed = false;
  }
}
