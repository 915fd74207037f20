/*
 * Binds the detail screen's views into the activity's fields and routes taps on the add button to
 * getCarnumList through CarnumListClickListener. The constructor must run before the activity uses
 * those fields. unbind clears them and removes the click listener, and a second unbind throws
 * IllegalStateException.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

public class CashbookDetailActivity_ViewBinding implements Unbinder {
  private CashbookDetailActivity target;

  /**
   * Kept separately so unbind can remove the click listener after the activity's mAddBtn field has
   * been set to null.
   */
  private View addBtnView;


  public CashbookDetailActivity_ViewBinding(final CashbookDetailActivity target, View source) {
    this.target = target;
    View view;
    target.mDateView = Utils.findRequiredViewAsType(source, R.id.cashbook_item_date, "field 'mDateView'", TextView.class);
    target.mCountView = Utils.findRequiredViewAsType(source, R.id.cashbook_item_count, "field 'mCountView'", TextView.class);
    target.mAmountView = Utils.findRequiredViewAsType(source, R.id.cashbook_item_total_amount, "field 'mAmountView'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.cashbook_detail_list_view, "field 'mListView'", ListView.class);
    // Found as a plain View first so the same reference can take the click listener and be cast to
    // Button for the field.
    view = Utils.findRequiredView(source, R.id.cashbook_detail_add_btn, "field 'mAddBtn' and method 'getCarnumList'");
    target.mAddBtn = Utils.castView(view, R.id.cashbook_detail_add_btn, "field 'mAddBtn'", Button.class);
    addBtnView = view;
    view.setOnClickListener(new CarnumListClickListener(this, target));
  }

  @Override
  public void unbind() {
    CashbookDetailActivity target = this.target;
    // The null target marks bindings already cleared, so a repeated unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateView = null;
    target.mCountView = null;
    target.mAmountView = null;
    target.mListView = null;
    target.mAddBtn = null;

    addBtnView.setOnClickListener(null);
    addBtnView = null;
  }
}
