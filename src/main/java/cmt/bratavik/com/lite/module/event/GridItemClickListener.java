/*
 * Handles a tap on a grid menu item by saving its position on the activity and then starting the
 * permission-checked photo flow.
 */
package cmt.bratavik.com.lite.module.event;

import android.view.View;

import cmt.bratavik.com.lite.module.event.adapter.EventMenuAdapter;

class GridItemClickListener implements EventMenuAdapter.OnItemClickListener {
  final EventReportActivity activity;

  GridItemClickListener(EventReportActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(View view, int position) {
    // Set first, so mClickPos already holds this item while the photo flow runs.
    activity.mClickPos = position;
    activity.takePhotoByCheckPermission();
  }
}
