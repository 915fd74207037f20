/*
 * Looks up the activity's four views by id when ButterKnife binds it, and sets them back to null
 * on unbind.
 */
package cmt.bratavik.com.lite.module.waybill.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class WaybillSearchActivity_ViewBinding implements Unbinder {
  private WaybillSearchActivity target;

  public WaybillSearchActivity_ViewBinding(WaybillSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type;
    // the message names the field.
    target.mTagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'mTagLayout'", TagFlowLayout.class);
    target.mHistoryLayout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'mHistoryLayout'", LinearLayout.class);
    target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEditText'", EditText.class);
    target.mSearchClearIcon = Utils.findRequiredViewAsType(source, R.id.search_clear_icon, "field 'mSearchClearIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    WaybillSearchActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTagLayout = null;
    target.mHistoryLayout = null;
    target.mSearchEditText = null;
    target.mSearchClearIcon = null;
  }
}
