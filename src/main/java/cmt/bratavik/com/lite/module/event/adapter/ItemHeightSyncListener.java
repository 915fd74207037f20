/*
 * Global layout listener that MenuViewHolder attaches to each menu row. On every layout pass of
 * the row's view tree it copies the adapter's highlightedPosition field into the height of the row
 * root's layout params, so a value set through setHighlightedPosition reaches every row.
 */
package cmt.bratavik.com.lite.module.event.adapter;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class ItemHeightSyncListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final EventMenuAdapter.MenuViewHolder holder;
    final EventMenuAdapter adapter;

    ItemHeightSyncListener(EventMenuAdapter.MenuViewHolder holder, EventMenuAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onGlobalLayout() {
        ViewGroup.LayoutParams params = holder.rootView.getLayoutParams();
        params.height = adapter.highlightedPosition;
    }
}
