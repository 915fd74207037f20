/*
 * Handles taps on the search clear icon: after reporting the click to the VdsAgent hook, it
 * rebuilds the history tags and then empties the search box.
 */
package cmt.bratavik.com.lite.module.waybill.activity;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class SearchClearClickListener implements View.OnClickListener {
  final WaybillSearchActivity activity;

  SearchClearClickListener(WaybillSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  @Instrumented
  public void onClick(View v) {
    VdsAgent.onClick(this, v);
    activity.initSearchTags();
    activity.mSearchEditText.setText("");
  }
}
