/*
 * Connects TaskFilterLayout to its inflated content. The constructor finds each required view,
 * stores the three buttons in the layout's fields, and attaches a debounced click listener or a
 * touch listener to each interactive view. Every click listener calls one of the layout's
 * handlers: onTimeSelectBtnClicked for the two time buttons, onTimeClicked for confirm and the
 * presets. The root and container views get touch listeners so that a tap outside the panel hides
 * it while a tap inside does not. Unbind must be called once and reverses all of this.
 */
package cmt.bratavik.com.lite.module.task.view;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

public class TaskFilterLayout_ViewBinding implements Unbinder {
  private TaskFilterLayout target;

  private View startTimeBtnView;

  private View endTimeBtnView;

  private View thisMonthView;

  private View thisThreeMonthView;

  private View thisTwoMonthView;

  private View halfYearView;

  private View rootTouchView;

  private View containerView;

  private View confirmBtnView;

  /**
   * setOnTouchListener on views that never call performClick triggers the
   * ClickableViewAccessibility lint warning, which is suppressed here.
   */
  @SuppressLint("ClickableViewAccessibility")
  public TaskFilterLayout_ViewBinding(final TaskFilterLayout target, View source) {
    this.target = target;

    View view;
    // Lookups throw if an id is missing from source, and castView throws if the view is not a
    // TextView. A layout mismatch therefore fails here.
    view = Utils.findRequiredView(source, R.id.start_time_btn, "field 'mStartTimeBtn' and method 'onTimeSelectBtnClicked'");
    target.mStartTimeBtn = Utils.castView(view, R.id.start_time_btn, "field 'mStartTimeBtn'", TextView.class);
    startTimeBtnView = view;
    view.setOnClickListener(new StartTimeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.end_time_btn, "field 'mEndTimeBtn' and method 'onTimeSelectBtnClicked'");
    target.mEndTimeBtn = Utils.castView(view, R.id.end_time_btn, "field 'mEndTimeBtn'", TextView.class);
    endTimeBtnView = view;
    view.setOnClickListener(new EndTimeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirmBtn' and method 'onTimeClicked'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm, "field 'mConfirmBtn'", TextView.class);
    confirmBtnView = view;
    view.setOnClickListener(new ConfirmClickListener(this, target));
    // The preset, root and container views are not written to any layout field. They are kept only
    // in this binding, so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.this_month, "method 'onTimeClicked'");
    thisMonthView = view;
    view.setOnClickListener(new ThisMonthClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.this_three_month, "method 'onTimeClicked'");
    thisThreeMonthView = view;
    view.setOnClickListener(new ThisThreeMonthClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.this_two_month, "method 'onTimeClicked'");
    thisTwoMonthView = view;
    view.setOnClickListener(new ThisTwoMonthClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.half_year, "method 'onTimeClicked'");
    halfYearView = view;
    view.setOnClickListener(new HalfYearClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.root_view, "method 'onRootViewTouched'");
    rootTouchView = view;
    view.setOnTouchListener(new RootTouchListener(this, target));
    // The container consumes its own touches, so touches inside the panel are handled there and do
    // not hide the filter the way root touches do.
    view = Utils.findRequiredView(source, R.id.container, "method 'onContainerTouched'");
    containerView = view;
    view.setOnTouchListener(new ContainerTouchListener(this, target));
  }

  /**
   * A null target means unbind already ran, so a second call throws instead of clearing the fields
   * again.
   */
  @Override
  public void unbind() {
    TaskFilterLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStartTimeBtn = null;
    target.mEndTimeBtn = null;
    target.mConfirmBtn = null;

    // The listeners are removed before each stored view reference is dropped, so the views no
    // longer hold listeners that point back at the layout.
    startTimeBtnView.setOnClickListener(null);
    startTimeBtnView = null;
    endTimeBtnView.setOnClickListener(null);
    endTimeBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    thisMonthView.setOnClickListener(null);
    thisMonthView = null;
    thisThreeMonthView.setOnClickListener(null);
    thisThreeMonthView = null;
    thisTwoMonthView.setOnClickListener(null);
    thisTwoMonthView = null;
    halfYearView.setOnClickListener(null);
    halfYearView = null;
    // The root and container have touch listeners rather than click listeners, so they are cleared
    // with setOnTouchListener.
    rootTouchView.setOnTouchListener(null);
    rootTouchView = null;
    containerView.setOnTouchListener(null);
    containerView = null;
  }
}
