/*
 * On the grid menu's first global layout, derives a value from the menu's height and hands it to
 * the adapter, then clears isFirstLoad so later layouts skip this.
 */
package cmt.bratavik.com.lite.module.event;

import android.view.ViewTreeObserver;

class GridMenuLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final EventReportActivity activity;

  GridMenuLayoutListener(EventReportActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onGlobalLayout() {
    if (activity.isFirstLoad) {
      // Height minus 8 is divided by 3 for up to 6 items, otherwise by 3.3. For example, height
      // 308 gives 100 or (int) 90.9 = 90.
      if (activity.mAdapter.getItemCount() <= 6) {
        activity.mAdapter.setHighlightedPosition((activity.mGridMenu.getHeight() - 8) / 3);
      } else {
        activity.mAdapter.setHighlightedPosition((int) ((activity.mGridMenu.getHeight() - 8) / 3.3));
      }
      activity.isFirstLoad = false;
    }
  }
}
