package com.bratavik.android.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.adapter.BaseWheelTextAdapter;

/**
 * A vertical wheel of the items of a BaseWheelTextAdapter. The item in the middle row is the
 * current one; scrolling (snapped to whole rows when the finger lifts) or setCurrentItem changes
 * it, and the listener hears of each change and of each redraw of the items.
 */
public class WheelView extends ScrollView {

    /**
     * onItemsUpdated is called after the items are laid out or the current one moved, with the
     * current index, its view and the layout holding all item views.
     */
    public interface CurrentItemListener {
        void onItemsUpdated(int index, View view, LinearLayout layout);

        void onCurrentItemChanged(int index);
    }

    private static final int VISIBLE_ROWS = 5;

    private final LinearLayout itemsLayout;
    private BaseWheelTextAdapter adapter;
    private CurrentItemListener listener;
    private int currentItem;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(itemsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setViewAdapter(BaseWheelTextAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        rebuild();
    }

    public void setCurrentItemListener(CurrentItemListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Makes index the current item (ignored outside the items), scrolls it to the middle row and
     * reports it.
     */
    public void setCurrentItem(int index) {
        if (adapter == null || index < 0 || index >= adapter.getItemsCount()) {
            return;
        }
        currentItem = index;
        scrollTo(0, index * adapter.getItemHeight());
        notifyCurrent();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int index = Math.max(0, Math.min(adapter.getItemsCount() - 1,
                Math.round((float) t / adapter.getItemHeight())));
        if (index != currentItem) {
            currentItem = index;
            notifyCurrent();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (adapter != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            smoothScrollTo(0, currentItem * adapter.getItemHeight());
        }
        return handled;
    }

    private void notifyCurrent() {
        if (listener != null) {
            listener.onCurrentItemChanged(currentItem);
            listener.onItemsUpdated(currentItem + 1, itemsLayout.getChildAt(currentItem + 1), itemsLayout);
        }
    }

    /**
     * Lays out the item views between two empty spacers of half the wheel's rows, so the first
     * and the last item can reach the middle row.
     */
    private void rebuild() {
        itemsLayout.removeAllViews();
        if (adapter == null) {
            return;
        }
        int spacer = adapter.getItemHeight() * (VISIBLE_ROWS / 2);
        itemsLayout.addView(new View(getContext()), new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, spacer));
        int count = adapter.getItemsCount();
        for (int i = 0; i < count; i++) {
            itemsLayout.addView(adapter.getItem(i, null, itemsLayout));
        }
        itemsLayout.addView(new View(getContext()), new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, spacer));
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        if (listener != null && count > 0) {
            listener.onItemsUpdated(currentItem + 1, itemsLayout.getChildAt(currentItem + 1), itemsLayout);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rows = adapter == null ? 0 : adapter.getItemHeight() * VISIBLE_ROWS;
        super.onMeasure(widthMeasureSpec, rows == 0 ? heightMeasureSpec
                : MeasureSpec.makeMeasureSpec(rows, MeasureSpec.EXACTLY));
    }
}
