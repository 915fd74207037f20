/*
 * Binds EventReportActivity's grid RecyclerView from the source view and fails at bind time if the
 * id is missing. unbind clears that field and can succeed only once.
 */
package cmt.bratavik.com.lite.module.event;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

public class EventReportActivity_ViewBinding implements Unbinder {
  private EventReportActivity target;

  public EventReportActivity_ViewBinding(EventReportActivity target, View source) {
    this.target = target;

    target.mGridMenu = Utils.findRequiredViewAsType(source, R.id.event_type_menu, "field 'mGridMenu'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EventReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridMenu = null;
  }
}
