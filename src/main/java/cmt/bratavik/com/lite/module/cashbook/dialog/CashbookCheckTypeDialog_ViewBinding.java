/*
 * Connects the dialog's layout views to its fields and click handlers, and undoes that on unbind.
 * The constructor finds the grid and both buttons by id and fails if any is absent. It keeps the
 * button views so that unbind can detach their listeners.
 */
package cmt.bratavik.com.lite.module.cashbook.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cmt.bratavik.com.lite.module.cashbook.view.PagingGridView;

import com.chinawayltd.wlhy.hailuuo.R;

public class CashbookCheckTypeDialog_ViewBinding implements Unbinder {
  private CashbookCheckTypeDialog mTarget;

  private View mCancelView;

  private View mOkView;

  public CashbookCheckTypeDialog_ViewBinding(CashbookCheckTypeDialog mTarget, View source) {
    this.mTarget = mTarget;
    mTarget.mSelector = Utils.findRequiredViewAsType(source, R.id.cashbook_check_type_selector, "field 'mSelector'", PagingGridView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cashbook_check_selector_cancel, "field 'mCancelBtn' and method 'cancelDialog'");
    mTarget.mCancelBtn = Utils.castView(view, R.id.cashbook_check_selector_cancel, "field 'mCancelBtn'", TextView.class);
    mCancelView = view;
    // Cancel and ok clicks are forwarded through debouncing listeners to cancelDialog and
    // confirmDialog on the dialog.
    view.setOnClickListener(new CancelClickListener(this, mTarget));
    view = Utils.findRequiredView(source, R.id.cashbook_check_selector_ok, "field 'mOkBtn' and method 'confirmDialog'");
    mTarget.mOkBtn = Utils.castView(view, R.id.cashbook_check_selector_ok, "field 'mOkBtn'", TextView.class);
    mOkView = view;
    view.setOnClickListener(new ConfirmClickListener(this, mTarget));
  }

  @Override
  public void unbind() {
    CashbookCheckTypeDialog mTarget = this.mTarget;
    // A second unbind throws, since the first call clears mTarget.
    if (mTarget == null) throw new IllegalStateException("Bindings already cleared.");
    this.mTarget = null;
    mTarget.mSelector = null;
    mTarget.mCancelBtn = null;
    mTarget.mOkBtn = null;
    // Removing the listeners means the views no longer reference the dialog.
    mCancelView.setOnClickListener(null);
    mCancelView = null;
    mOkView.setOnClickListener(null);
    mOkView = null;
  }
}
