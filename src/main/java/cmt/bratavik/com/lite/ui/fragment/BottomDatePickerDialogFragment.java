/*
 * Bottom-sheet date picker with an optional warning line and confirm and cancel actions. Each
 * setter updates its field and copies the value into the fragment arguments, so values set before
 * the view exists still reach it. createContentView reads the bounds, tip text, initial time and
 * style back from the arguments when it sets up the DatePicker. newInstance configures everything
 * in one call and installs a cancel listener that dismisses the sheet. On confirm, the callback
 * receives the fragment itself and reads the choice with getSelectedTimeMillis.
 */
package cmt.bratavik.com.lite.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.function.Consumer;
import app.util.DialogCompat;
import app.util.ViewUtils;

import com.bratavik.android.view.DatePicker;
import com.chinawayltd.wlhy.hailuuo.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class BottomDatePickerDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener
{

    /**
     * Long.MIN_VALUE marks a bound as not set. The setters replace it with a default, and
     * createContentView falls back to the arguments only while the field still holds it.
     */
    private long minTime = Long.MIN_VALUE;
    private long maxTime = Long.MIN_VALUE;

    private TextView warningTipsView;
    private Runnable cancelCallback;
    private DatePicker datePicker;
    private Consumer<BottomDatePickerDialogFragment> confirmCallback;

    public static BottomDatePickerDialogFragment newInstance(String title, long maxTime,
                                                             long minTime,
                                                             long defaultTime,
                                                             int styleType,
                                                             Consumer<BottomDatePickerDialogFragment> confirmListener){

        BottomDatePickerDialogFragment dialog = new BottomDatePickerDialogFragment();
        dialog.setWarningTips(title);
        dialog.setMaxTime(maxTime);
        dialog.setMinTime(minTime);
        dialog.setTimeAndStyle(defaultTime, styleType);
        dialog.setConfirmListener(confirmListener);
        // Dismisses only while the fragment is attached. dismissAllowingStateLoss lets the sheet
        // close even after the host has saved its state.
        dialog.setCancelListener(() -> {
            if (dialog != null && dialog.isAdded()) {
                dialog.dismissAllowingStateLoss();
            }
        });

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setContentView(createContentView());

        return dialog;
    }

    /**
     * The argument is in seconds and is stored in milliseconds, so 1000 becomes 1000000.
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
     * Same seconds-to-milliseconds rule. Long.MIN_VALUE takes the current time at the moment the
     * setter is called.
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
     * Stored under the key "second" and passed unchanged to the picker. The live picker is updated
     * directly only if the view already exists.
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
     * Updates the view if it exists, hiding it for null or empty text, and always stores the text
     * so createContentView applies the same rule later.
     */
    public void setWarningTips(String warningTips) {

        if (warningTipsView != null){
            if (TextUtils.isEmpty(warningTips)){
                warningTipsView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(warningTipsView, View.GONE);
            }else{
                warningTipsView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(warningTipsView, View.VISIBLE);
                warningTipsView.setText(warningTips);
            }
        }

        Bundle args = getArgs();
        args.putString("warning_tips", warningTips);

    }

    /**
     * A null listener is ignored, so an earlier listener cannot be cleared this way.
     */
    public void setConfirmListener(Consumer<BottomDatePickerDialogFragment> confirmCallback)
    {
        if (confirmCallback != null)
        {
            this.confirmCallback = confirmCallback;
        }
    }

    public void setCancelListener(Runnable cancelCallback)
    {
        if (cancelCallback != null)
        {
            this.cancelCallback = cancelCallback;
        }
    }

    protected View createContentView()
    {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View v = inflater.inflate(R.layout.dialog_bottom_date_picker, null);

        TextView textView = (TextView) ViewUtils.findViewCached(v, R.id.date_confirm);
        textView.setOnClickListener(this);
        textView.setText(R.string.label_date_time_picker_confirm);

         textView = (TextView) ViewUtils.findViewCached(v, R.id.date_cancel);
        textView.setOnClickListener(this);


        Bundle args = getArgs();
        // Restores the bounds from the arguments when the fields were not set on this instance, as
        // with a new instance built from the same arguments.
        if (maxTime == Long.MIN_VALUE)
            maxTime = args.getLong("max_time", Long.MIN_VALUE);

        if (minTime == Long.MIN_VALUE)
            minTime = args.getLong("min_time", Long.MIN_VALUE);

        warningTipsView = (TextView)ViewUtils.findViewCached(v, R.id.warning_tips);
        // A stored null also yields the "" default from getString, so a null tip hides the line.
        if (TextUtils.isEmpty(args.getString("warning_tips",""))){
            warningTipsView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(warningTipsView, View.GONE);
        }else{
            warningTipsView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(warningTipsView, View.VISIBLE);
            warningTipsView.setText(args.getString("warning_tips",""));
        }

        datePicker = (DatePicker) ViewUtils.findViewCached(v, R.id.date_picker);
        datePicker.setMaxTime(maxTime);
        datePicker.setMinTime(minTime);
        // If setTimeAndStyle was never called, the time and the style both default to 0.
        datePicker.setTime(args.getLong("second", 0L), args.getInt("style_type", 0));

        return v;
    }

    /**
     * Valid only after createContentView has run; before that datePicker is null.
     */
    public long getSelectedTimeMillis()
    {
        return datePicker.getTimeInMillis();
    }

    /**
     * Every setter writes through this bundle, so it must be available right after construction.
     */
    protected Bundle getArgs()
    {
        return DialogCompat.ensureArguments(this);
    }


    @Override
    @Instrumented
    public void onClick(View v)
    {
        // Reports the click to VdsAgent, then dispatches on the view id.
        VdsAgent.onClick(this, v);
        switch (v.getId())
        {
            case R.id.date_confirm:
                if (confirmCallback != null)
                {

                    // Confirm does not dismiss here; the callback decides whether to close the
                    // sheet.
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
