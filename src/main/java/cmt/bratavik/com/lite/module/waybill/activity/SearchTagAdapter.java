/*
 * Supplies one inflated TextView per saved search keyword to the activity's TagFlowLayout, using
 * the activity's shared inflater.
 */
package cmt.bratavik.com.lite.module.waybill.activity;

import android.view.View;
import android.widget.TextView;

import com.chinawayltd.wlhy.hailuuo.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

class SearchTagAdapter extends TagAdapter<String> {
  final WaybillSearchActivity activity;

  SearchTagAdapter(WaybillSearchActivity activity, List<String> items) {
    super(items);
    this.activity = activity;
  }

  @Override
  public View getView(FlowLayout parent, int position, String s) {
    // The tag layout is passed as parent so the item gets matching layout params, but attachToRoot
    // is false because the flow layout adds the view itself.
    TextView tvBtn = (TextView) activity.mLayoutInflater.inflate(R.layout.item_search_tag, activity.mTagLayout, false);
    tvBtn.setText(s);
    return tvBtn;
  }
}
