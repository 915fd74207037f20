/*
 * Looks up the confirm button and content EditText in the feedback layout, assigns them to
 * FeedbackActivity's fields, and attaches a click listener that routes to onConfirmClicked. unbind
 * releases both fields and detaches the listener.
 */
package cmt.bratavik.com.lite.module;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View confirmView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // confirmView is kept so that unbind can remove the click listener after the activity's button
    // field has been cleared.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirmBtn' and method 'onConfirmClicked'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm, "field 'mConfirmBtn'", Button.class);
    confirmView = view;
    view.setOnClickListener(new FeedbackConfirmClickListener(this, target));
    // The content id comes from the locationlib package's R class, not the app's own R.
    target.mContentET = Utils.findRequiredViewAsType(source, com.hdgq.locationlib.R.id.content, "field 'mContentET'", EditText.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConfirmBtn = null;
    target.mContentET = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
