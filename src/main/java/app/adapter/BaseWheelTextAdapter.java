package app.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of a wheel adapter whose items are lines of text: a subclass gives the item count, the
 * text of each item and its colour and size (sp); each item is a centred TextView itemHeight dp
 * high. Observers registered by the wheel hear of every notifyDataChanged.
 */
public abstract class BaseWheelTextAdapter {

    protected final Context context;

    /**
     * Height of one item, in dp.
     */
    protected float itemHeight;

    private final List<DataSetObserver> observers = new ArrayList<>();

    protected BaseWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    protected abstract int getTextColor();

    protected abstract float getTextSize();

    /**
     * Height of one item in pixels.
     */
    public int getItemHeight() {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, itemHeight,
                context.getResources().getDisplayMetrics());
    }

    /**
     * The view of the item at index, reusing convertView when it is a TextView. Null when index is
     * outside the items.
     */
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setLines(1);
        textView.setTextColor(getTextColor());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, getTextSize());
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getItemHeight()));
        CharSequence text = getItemText(index);
        textView.setText(text == null ? "" : text);
        return textView;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    /**
     * Tells the registered observers that the items changed.
     */
    protected void notifyDataChanged() {
        for (DataSetObserver observer : new ArrayList<>(observers)) {
            observer.onChanged();
        }
    }
}
