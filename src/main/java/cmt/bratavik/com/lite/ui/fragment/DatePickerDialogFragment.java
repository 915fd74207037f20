/*
 * Full date picker shown as a plain fragment, placed into a container and pushed on the back
 * stack. It has a title, confirm and cancel actions, and a transparent area that also counts as
 * cancel. The setters keep each value both in a field and in the arguments, and createContentView,
 * called from onCreateView, sets up the DatePicker from those arguments. createAndShow configures
 * a new instance and commits a replace transaction; showDefault does the same with fixed bounds
 * and no title. Confirm and cancel never close the fragment themselves, so the callbacks must do
 * it.
 */
package cmt.bratavik.com.lite.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.function.Consumer;
import app.util.DialogCompat;
import app.util.ViewUtils;

import com.bratavik.android.view.DatePicker;
import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class DatePickerDialogFragment extends Fragment implements View.OnClickListener
{
    private TextView titleView;
    private long minTime = Long.MIN_VALUE;
    private long maxTime = Long.MIN_VALUE;

    private Runnable cancelCallback;
    private DatePicker datePicker;
    private Consumer<DatePickerDialogFragment> confirmCallback;
    /**
     * Replaces whatever fills fragmentId and records the change on the back stack as "Dp", so Back
     * removes the picker. commit runs later, so the returned fragment has no view yet and
     * getSelectedTimeMillis must wait until it is shown.
     */
    public static DatePickerDialogFragment createAndShow(String title, long maxTime,
                                                     long minTime,
                                                     long defaultTime,
                                                     int styleType,
                                                    FragmentManager manager,
                                                    int fragmentId,
                                                     Consumer<DatePickerDialogFragment> confirmListener,
                                                     Runnable cancelListener){

        DatePickerDialogFragment dialog = new DatePickerDialogFragment();
        dialog.setTitle(title);
        dialog.setMaxTime(maxTime);
        dialog.setMinTime(minTime);
        dialog.setTimeAndStyle(defaultTime, styleType);
        dialog.setConfirmListener(confirmListener);
        dialog.setCancelListener(cancelListener);
        FragmentTransaction trans = manager.beginTransaction();
        trans.addToBackStack("Dp");
        trans.replace(fragmentId, dialog, "Dp");
        // Reports the replace to VdsAgent with the same arguments; the transaction is still
        // committed below.
        VdsAgent.onFragmentTransactionReplace(trans, fragmentId, dialog, "Dp", trans);
        trans.commit();
        return dialog;
    }

    public static DatePickerDialogFragment showDefault(long defaultTime,
                                                        int styleType,
                                                        FragmentManager manager,
                                                        int fragmentId,
                                                        Consumer<DatePickerDialogFragment> confirmListener,
                                                        Runnable cancelListener){
        System.currentTimeMillis();
        // Fixed bounds in seconds, converted by setMaxTime and setMinTime. The null title ends up
        // empty because getString with a default also returns the default for a stored null.
        DatePickerDialogFragment dialog = createAndShow(null, 4102329600L,
                -639129600L, defaultTime, styleType, manager, fragmentId, confirmListener, cancelListener);
        return dialog;
    }

    /**
     * The argument is in seconds and is stored in milliseconds, so 60 becomes 60000.
     * Long.MIN_VALUE selects a default built from yearToMillis(2014).
     */
    public void setMinTime(long minTimeInSecond)
    {
        if (minTimeInSecond == Long.MIN_VALUE)
        {
            minTime = yearToMillis(2014) * 1000L;
        }
        else
        {
            minTime = minTimeInSecond * 1000L;
        }

        Bundle args = getArgs();
        args.putLong("min_time", minTime);
    }

    /**
     * Same seconds-to-milliseconds rule. Long.MIN_VALUE takes the current time at the moment of
     * the call.
     */
    public void setMaxTime(long maxTimeInSecond)
    {
        if (maxTimeInSecond == Long.MIN_VALUE)
        {
            maxTime = System.currentTimeMillis();
        }
        else
        {
            maxTime = maxTimeInSecond * 1000L;
        }

        Bundle args = getArgs();
        args.putLong("max_time", maxTime);
    }

    /**
     * Stored under "second" and handed unchanged to the picker; the live picker is updated only
     * once the view exists.
     */
    public void setTimeAndStyle(long initialTime, int styleType)
    {
        Bundle args = getArgs();
        args.putLong("second", initialTime);
        args.putInt("style_type", styleType);
        if (datePicker != null)
        {
            datePicker.setTime(initialTime, styleType);
        }
    }

    /**
     * Returns DatePicker.yearToSeconds(year, true) unchanged.
     */
    public static long yearToMillis(int year)
    {
        return DatePicker.yearToSeconds(year, true);
    }

    /**
     * Sets the text now if the view exists, and always stores it for createContentView.
     */
    public void setTitle(String title) {
        if (titleView != null){
            titleView.setText(title);
        }
        Bundle args = getArgs();
        args.putString("title", title);
    }

    /**
     * A null listener is ignored, so an earlier listener stays in place.
     */
    public void setConfirmListener(Consumer<DatePickerDialogFragment> confirmCallback)
    {
        if (confirmCallback != null)
        {
            this.confirmCallback = confirmCallback;
        }
    }

    /**
     * A null listener is ignored here too, so createAndShow with a null cancel listener leaves
     * cancel taps doing nothing.
     */
    public void setCancelListener(Runnable cancelCallback)
    {
        if (cancelCallback != null)
        {
            this.cancelCallback = cancelCallback;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createContentView();
    }

    protected View createContentView()
    {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View v = inflater.inflate(R.layout.dialog_date_picker, null);

        // Taps on the transparent area run the cancel callback, the same as the cancel button.
        ViewUtils.findViewCached(v, R.id.transparent_view).setOnClickListener(this);

        TextView textView = (TextView) ViewUtils.findViewCached(v, R.id.date_confirm);
        textView.setOnClickListener(this);
        textView.setText(R.string.label_date_time_picker_confirm);

        TextView cancelView = (TextView) ViewUtils.findViewCached(v, R.id.date_cancel);
        cancelView.setOnClickListener(this);

        Bundle args = getArgs();
        // Falls back to the argument bounds only when the fields were not set on this instance, as
        // with a new instance built from the same arguments.
        if (maxTime == Long.MIN_VALUE)
            maxTime = args.getLong("max_time", Long.MIN_VALUE);

        if (minTime == Long.MIN_VALUE)
            minTime = args.getLong("min_time", Long.MIN_VALUE);

        titleView = (TextView)ViewUtils.findViewCached(v, R.id.title);
        titleView.setText(args.getString("title", ""));

        datePicker = (DatePicker) ViewUtils.findViewCached(v, R.id.date_picker);
        datePicker.setMaxTime(maxTime);
        datePicker.setMinTime(minTime);
        // If setTimeAndStyle was never called, the time and the style both default to 0.
        datePicker.setTime(args.getLong("second", 0L), args.getInt("style_type", 0));

        return v;
    }

    /**
     * Throws NullPointerException if called before onCreateView has built the picker.
     */
    public long getSelectedTimeMillis()
    {
        return datePicker.getTimeInMillis();
    }

    /**
     * Every setter writes through this bundle, including those called right after construction in
     * createAndShow.
     */
    protected Bundle getArgs()
    {
        return DialogCompat.ensureArguments(this);
    }


    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        switch (v.getId())
        {
            case R.id.date_confirm:
                if (confirmCallback != null)
                {
                    // Confirm leaves the fragment in place; the callback reads the time and
                    // removes the picker if it wants to.
                    confirmCallback.accept(this);
                }
                break;

            case R.id.transparent_view:
            case R.id.date_cancel:
                if (cancelCallback != null)
                {
                    cancelCallback.run();
                }
                break;
        }
    }
}
