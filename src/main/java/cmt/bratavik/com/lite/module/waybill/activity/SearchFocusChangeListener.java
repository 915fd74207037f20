/*
 * Refreshes the saved-keyword tags each time the search box gains focus, after reporting the
 * change to the VdsAgent hook.
 */
package cmt.bratavik.com.lite.module.waybill.activity;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class SearchFocusChangeListener implements View.OnFocusChangeListener {
  final WaybillSearchActivity activity;

  SearchFocusChangeListener(WaybillSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  @Instrumented
  public void onFocusChange(View v, boolean hasFocus) {
    VdsAgent.onFocusChange(this, v, hasFocus);
    // Losing focus does nothing, so tags hidden by a search stay hidden until the box is focused
    // again.
    if (hasFocus) {
      activity.initSearchTags();
    }
  }
}
