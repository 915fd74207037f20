/*
 * Adds lookups for the two bottom buttons on top of the shared row views that the superclass
 * binds.
 */
package cmt.bratavik.com.lite.module.waybill.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

public class ConfirmingViewHolder_ViewBinding extends CommonViewHolder_ViewBinding {
  /**
   * Kept apart from the superclass's private target, so each level tracks its own cleared state.
   */
  private ConfirmingViewHolder target;

  public ConfirmingViewHolder_ViewBinding(ConfirmingViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mBottomRightButton = Utils.findRequiredViewAsType(source, R.id.bottom_right_btn, "field 'mBottomRightButton'", TextView.class);
    target.mBottomLeftButton = Utils.findRequiredViewAsType(source, R.id.bottom_left_btn, "field 'mBottomLeftButton'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomRightButton = null;
    target.mBottomLeftButton = null;

    // This level's fields are cleared first; then the superclass clears the shared fields and its
    // own target.
    super.unbind();
  }
}
