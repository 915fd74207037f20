/*
 * Binds TaskNaviActivity's views. The constructor finds nine views by id in the source view, casts
 * them into the activity's fields and attaches a click listener to each of the four buttons. It
 * keeps those four views so unbind can detach the listeners. unbind nulls every field it set and
 * may run only once; a second call throws IllegalStateException.
 */
package cmt.bratavik.com.lite.module.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.chinawayltd.wlhy.hailuuo.R;

public class TaskNaviActivity_ViewBinding implements Unbinder {
    private TaskNaviActivity target;

    private View viewLocation;
    private View viewCarinfo;
    private View viewNaviEnd;
    private View viewNaviStart;

    public TaskNaviActivity_ViewBinding(final TaskNaviActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with the field name in its message when the id is missing or the view
        // has another type, so a layout change fails here at bind time.
        target.mTaskStartTime = Utils.findRequiredViewAsType(source, R.id.taskStartTime, "field 'mTaskStartTime'", TextView.class);
        target.mTaskEndTime = Utils.findRequiredViewAsType(source, R.id.taskEndTime, "field 'mTaskEndTime'", TextView.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
        target.mWarning = Utils.findRequiredViewAsType(source, R.id.warningTv, "field 'mWarning'", TextView.class);
        target.mWarningView = Utils.findRequiredViewAsType(source, R.id.warningll, "field 'mWarningView'", LinearLayout.class);
        // Clickable views are found first and then cast, so the same View is stored both in the
        // activity field and in viewLocation for unbinding.
        view = Utils.findRequiredView(source, R.id.location, "field 'mLocation' and method 'onViewClicked'");
        target.mLocation = Utils.castView(view, R.id.location, "field 'mLocation'", ImageView.class);
        viewLocation = view;
        // Each button gets its own listener object built from this binding and the target.
        view.setOnClickListener(new TaskNaviBackClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.carinfo, "field 'mCarinfo' and method 'onViewClicked'");
        target.mCarinfo = Utils.castView(view, R.id.carinfo, "field 'mCarinfo'", TextView.class);
        viewCarinfo = view;
        view.setOnClickListener(new TaskNaviClickOne(this, target));
        view = Utils.findRequiredView(source, R.id.naviStart, "field 'mNaviStart' and method 'onViewClicked'");
        target.mNaviStart = Utils.castView(view, R.id.naviStart, "field 'mNaviStart'", TextView.class);
        viewNaviStart = view;
        view.setOnClickListener(new TaskNaviClickTwo(this, target));
        view = Utils.findRequiredView(source, R.id.naviEnd, "field 'mNaviEnd' and method 'onViewClicked'");
        target.mNaviEnd = Utils.castView(view, R.id.naviEnd, "field 'mNaviEnd'", TextView.class);
        viewNaviEnd = view;
        view.setOnClickListener(new TaskNaviClickThree(this, target));
    }

    @Override
    public void unbind() {
        TaskNaviActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind is caught by the check above.
        this.target = null;

        target.mTaskStartTime = null;
        target.mTaskEndTime = null;
        target.mMapView = null;
        target.mWarning = null;
        target.mWarningView = null;
        target.mLocation = null;
        target.mCarinfo = null;
        target.mNaviStart = null;
        target.mNaviEnd = null;

        // Listeners are removed through the kept views, because the activity's fields have just
        // been nulled.
        viewLocation.setOnClickListener(null);
        viewLocation = null;
        viewCarinfo.setOnClickListener(null);
        viewCarinfo = null;
        viewNaviStart.setOnClickListener(null);
        viewNaviStart = null;
        viewNaviEnd.setOnClickListener(null);
        viewNaviEnd = null;
    }
}
