/*
 * Runs the activity's search when the keyboard's search action is pressed in the search box.
 */
package cmt.bratavik.com.lite.module.waybill.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
  final WaybillSearchActivity activity;

  SearchEditorActionListener(WaybillSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Only IME_ACTION_SEARCH is consumed; returning false for any other action leaves it to the
    // default handling.
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      activity.doSearch();
      return true;
    }
    return false;
  }
}
