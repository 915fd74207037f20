/*
 * Looks up the clock screen's views inside a source view, stores them in the activity's
 * package-visible fields and attaches click listeners, and unbind undoes all of it. The
 * constructor must run before any of these listeners can fire. unbind may be called once only,
 * because a second call finds activity already null and throws.
 */
package cmt.bratavik.com.lite.module.clockin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

/**
 * Binds the layout views to the activity fields. Clicks on the spinner, clock-on and clock-off
 * views all go to onViewClicked.
 */
public class ClockInActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind, which clears it to mark the bindings as released.
     */
    private ClockInActivity activity;

    private View punchSpinnerView;

    private View clockInBtnView;

    private View clockOffBtnView;

    /**
     * source is the root view that is searched; target receives the found views and the click
     * callbacks.
     */
    public ClockInActivity_ViewBinding(ClockInActivity target, View source) {
        this.activity = target;

        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.punch_time, "field 'mTimeView'", TextView.class);
        target.mCarNumView = Utils.findRequiredViewAsType(source, R.id.punch_car_num_input, "field 'mCarNumView'", EditText.class);

        // The spinner view is both a field and a click target, so it is looked up once and then
        // cast.
        View view = Utils.findRequiredView(source, R.id.punchSpinner, "field 'mPunchSpinner' and method 'onViewClicked'");
        target.mPunchSpinner = Utils.castView(view, R.id.punchSpinner, "field 'mPunchSpinner'", ImageView.class);
        punchSpinnerView = view;
        view.setOnClickListener(new PunchSpinnerClickListener(this, target));

        target.mPunchLine = Utils.findRequiredView(source, R.id.punchLine, "field 'mPunchLine'");
        // The clock-on and clock-off buttons are kept only as views, so that unbind can remove
        // their listeners.
        view = Utils.findRequiredView(source, R.id.clock_in_btn, "method 'onViewClicked'");
        clockInBtnView = view;
        view.setOnClickListener(new ClockInBtnClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.clock_off_btn, "method 'onViewClicked'");
        clockOffBtnView = view;
        view.setOnClickListener(new ClockInClickListener(this, target));
    }

    @Override
    public void unbind() {
        ClockInActivity target = activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;

        // After this, the activity fields are null, so code that reads them after unbind gets
        // null.
        target.mTimeView = null;
        target.mCarNumView = null;
        target.mPunchSpinner = null;
        target.mPunchLine = null;

        // Listeners are removed before the view references are dropped, so the views stop calling
        // back into the activity.
        punchSpinnerView.setOnClickListener(null);
        punchSpinnerView = null;
        clockInBtnView.setOnClickListener(null);
        clockInBtnView = null;
        clockOffBtnView.setOnClickListener(null);
        clockOffBtnView = null;
    }
}
