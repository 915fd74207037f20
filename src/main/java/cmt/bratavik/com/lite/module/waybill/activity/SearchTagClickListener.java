/*
 * Puts the keyword of a tapped history tag into the search box and searches for it at once.
 */
package cmt.bratavik.com.lite.module.waybill.activity;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

class SearchTagClickListener implements TagFlowLayout.OnTagClickListener {
  final WaybillSearchActivity activity;

  final List items;

  SearchTagClickListener(WaybillSearchActivity activity, List items) {
    this.activity = activity;
    this.items = items;
  }

  @Override
  public boolean onTagClick(View view, int position, FlowLayout parent) {
    // The position indexes the same list that SearchTagAdapter was built over, so the tapped tag
    // and the keyword match.
    String item = (String) items.get(position);
    activity.mSearchEditText.setText(item);
    activity.doSearch();
    return true;
  }
}
