/*
 * Connects the task-detail fragment to its inflated layout. The constructor looks up every
 * required view and writes each one into the fragment's fields, then attaches one small debounced
 * listener per clickable view. Every listener calls the same onViewClicked method, which tells the
 * views apart by id. Bind and unbind form a one-shot pair: the constructor fills the fields and
 * listeners, and unbind must be called exactly once to null them again. The clickable views are
 * also kept here, because the fragment fields alone would not be enough to detach their listeners
 * later.
 */
package cmt.bratavik.com.lite.module.task.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.chinawayltd.wlhy.hailuuo.R;

/**
 * 任务详情
 */
public class TaskDetailFragment_ViewBinding implements Unbinder {
  private TaskDetailFragment target;

  private View naviBtnView;

  private View cashBtnView;

  private View stevedorageBtnView;

  private View eventBtnView;

  private View taskReportView;

  /**
   * findRequiredView and castView throw if an id is missing from source or has the wrong widget
   * type. A layout change that drops or retypes one of these views therefore fails at bind time,
   * not on first use.
   */
  public TaskDetailFragment_ViewBinding(final TaskDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mWarningView = Utils.findRequiredView(source, R.id.warningll, "field 'mWarningView'");
    target.mWarning = Utils.findRequiredViewAsType(source, R.id.warningTv, "field 'mWarning'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", TextureMapView.class);
    target.mStartOffTime = Utils.findRequiredViewAsType(source, R.id.startOffTime, "field 'mStartOffTime'", TextView.class);
    target.mTaskState = Utils.findRequiredViewAsType(source, R.id.taskState, "field 'mTaskState'", TextView.class);
    // The single local variable is reused for each clickable view. It is stored in the matching
    // private field before the next lookup overwrites it, so unbind can still reach every view.
    view = Utils.findRequiredView(source, R.id.naviBtn, "field 'mNaviBtn' and method 'onViewClicked'");
    target.mNaviBtn = Utils.castView(view, R.id.naviBtn, "field 'mNaviBtn'", TextView.class);
    naviBtnView = view;
    // Each listener keeps both this binding and the fragment, and uses the fragment to dispatch
    // the click.
    view.setOnClickListener(new NaviClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.cashBtn, "field 'mCashBtn' and method 'onViewClicked'");
    target.mCashBtn = Utils.castView(view, R.id.cashBtn, "field 'mCashBtn'", RelativeLayout.class);
    cashBtnView = view;
    view.setOnClickListener(new CashClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.stevedorageBtn, "field 'mStevedorageBtn' and method 'onViewClicked'");
    target.mStevedorageBtn = Utils.castView(view, R.id.stevedorageBtn, "field 'mStevedorageBtn'", RelativeLayout.class);
    stevedorageBtnView = view;
    view.setOnClickListener(new StevedorageClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.eventBtn, "field 'mEventBtn' and method 'onViewClicked'");
    target.mEventBtn = Utils.castView(view, R.id.eventBtn, "field 'mEventBtn'", RelativeLayout.class);
    eventBtnView = view;
    view.setOnClickListener(new EventClickListener(this, target));
    target.mTaskName = Utils.findRequiredViewAsType(source, R.id.taskName, "field 'mTaskName'", TextView.class);
    target.mCarNum = Utils.findRequiredViewAsType(source, R.id.carNum, "field 'mCarNum'", TextView.class);
    target.mTaskReportNum = Utils.findRequiredViewAsType(source, R.id.taskReportNum, "field 'mTaskReportNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.taskReport, "field 'mTaskReport' and method 'onViewClicked'");
    target.mTaskReport = Utils.castView(view, R.id.taskReport, "field 'mTaskReport'", LinearLayout.class);
    taskReportView = view;
    view.setOnClickListener(new TaskReportClickListener(this, target));
  }

  /**
   * The target doubles as the "bound" flag. A second unbind finds it null and throws instead of
   * touching the already-cleared fields.
   */
  @Override
  public void unbind() {
    TaskDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWarningView = null;
    target.mWarning = null;
    target.mMapView = null;
    target.mStartOffTime = null;
    target.mTaskState = null;
    target.mNaviBtn = null;
    target.mCashBtn = null;
    target.mStevedorageBtn = null;
    target.mEventBtn = null;
    target.mTaskName = null;
    target.mCarNum = null;
    target.mTaskReportNum = null;
    target.mTaskReport = null;

    // The listeners are removed before the stored views are dropped. Otherwise those views would
    // keep listeners that still reference the fragment after unbind.
    naviBtnView.setOnClickListener(null);
    naviBtnView = null;
    cashBtnView.setOnClickListener(null);
    cashBtnView = null;
    stevedorageBtnView.setOnClickListener(null);
    stevedorageBtnView = null;
    eventBtnView.setOnClickListener(null);
    eventBtnView = null;
    taskReportView.setOnClickListener(null);
    taskReportView = null;
  }
}
