package com.bratavik.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Wheel picker of a point in time between a lower and an upper bound. The style says which wheels
 * show: 0 year, 1 year and month, 2 down to the day, 3 down to the hour, 4 down to the minute.
 * Wheels not shown count as their lowest value. setTime takes epoch seconds, the bounds and
 * getTimeInMillis are in milliseconds (local time).
 */
public class DatePicker extends LinearLayout implements NumberPicker.OnValueChangeListener {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private long minTime = Long.MIN_VALUE;
    private long maxTime = Long.MAX_VALUE;
    private int style = 2;
    private final Calendar selected = Calendar.getInstance();

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new NumberPicker(context);
            wheels[i].setOnValueChangedListener(this);
            addView(wheels[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        clearBelowStyle();
        refresh();
    }

    /**
     * Epoch seconds of the first moment of year (start) or of its last second (not start), local
     * time.
     */
    public static long yearToSeconds(int year, boolean start) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(start ? year : year + 1, Calendar.JANUARY, 1, 0, 0, 0);
        return c.getTimeInMillis() / 1000L - (start ? 0 : 1);
    }

    public void setMinTime(long minMillis) {
        minTime = minMillis;
        refresh();
    }

    public void setMaxTime(long maxMillis) {
        maxTime = maxMillis;
        refresh();
    }

    /**
     * Selects the time given in epoch seconds (kept within the bounds) and shows the wheels of the
     * style.
     */
    public void setTime(long seconds, int styleType) {
        style = Math.max(0, Math.min(FIELDS.length - 1, styleType));
        selected.setTimeInMillis(seconds * 1000L);
        clearBelowStyle();
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setVisibility(i <= style ? VISIBLE : GONE);
        }
        refresh();
    }

    public long getTimeInMillis() {
        return selected.getTimeInMillis();
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        for (int i = 0; i < wheels.length; i++) {
            if (wheels[i] == picker) {
                int value = FIELDS[i] == Calendar.MONTH ? newVal - 1 : newVal;
                if (FIELDS[i] == Calendar.YEAR || FIELDS[i] == Calendar.MONTH) {
                    // A shorter month keeps the day within its length.
                    int day = selected.get(Calendar.DAY_OF_MONTH);
                    selected.set(Calendar.DAY_OF_MONTH, 1);
                    selected.set(FIELDS[i], value);
                    selected.set(Calendar.DAY_OF_MONTH,
                            Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
                } else {
                    selected.set(FIELDS[i], value);
                }
            }
        }
        refresh();
    }

    private void clearBelowStyle() {
        for (int i = style + 1; i < FIELDS.length; i++) {
            selected.set(FIELDS[i], FIELDS[i] == Calendar.DAY_OF_MONTH ? 1 : 0);
        }
        selected.set(Calendar.SECOND, 0);
        selected.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Keeps the selection within the bounds and sets each wheel's range and value from it.
     */
    private void refresh() {
        if (minTime != Long.MIN_VALUE && selected.getTimeInMillis() < minTime) {
            selected.setTimeInMillis(minTime);
            clearBelowStyle();
        }
        if (maxTime != Long.MAX_VALUE && selected.getTimeInMillis() > maxTime) {
            selected.setTimeInMillis(maxTime);
            clearBelowStyle();
        }
        Calendar min = Calendar.getInstance();
        min.setTimeInMillis(minTime == Long.MIN_VALUE ? yearToSeconds(1970, true) * 1000L : minTime);
        Calendar max = Calendar.getInstance();
        max.setTimeInMillis(maxTime == Long.MAX_VALUE ? yearToSeconds(2099, false) * 1000L : maxTime);
        boolean atMin = true;
        boolean atMax = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int offset = field == Calendar.MONTH ? 1 : 0;
            int low = atMin ? min.get(field) : selected.getActualMinimum(field);
            int high = atMax ? max.get(field) : selected.getActualMaximum(field);
            NumberPicker wheel = wheels[i];
            wheel.setMinValue(0);
            wheel.setMaxValue(Math.max(high, low) + offset);
            wheel.setMinValue(low + offset);
            wheel.setValue(selected.get(field) + offset);
            atMin = atMin && selected.get(field) == min.get(field);
            atMax = atMax && selected.get(field) == max.get(field);
        }
    }
}
