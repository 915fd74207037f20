/*
 * On each global layout pass, sets the layout's height to its width minus 10 density-scaled
 * pixels.
 */
package cmt.bratavik.com.lite.module.cashbook.view;

import android.content.Context;
import android.view.ViewTreeObserver;

import cmt.bratavik.com.lite.util.CommonUtils;

class SquareLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

  final SquareRelativeLayout layout;
  final Context context;

  SquareLayoutListener(SquareRelativeLayout rl, Context context) {
    this.layout = rl;
    this.context = context;
  }

  @Override
  public void onGlobalLayout() {
    int targetHeight = layout.getWidth() - (int) (10 * CommonUtils.getDensity(context));
    // Example: width 300 at density 2 gives a target of 280. The 1-pixel tolerance lets the next
    // pass after the resize stop instead of requesting layout again.
    if ((Math.abs(targetHeight - layout.getHeight())) > 1) {
      layout.getLayoutParams().height = targetHeight;
      layout.invalidate();
      layout.requestLayout();
    }
  }
}
