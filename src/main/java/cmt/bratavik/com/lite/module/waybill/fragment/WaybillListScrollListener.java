/*
 * Drives paging on the waybill list. When scrolling comes to rest and the last visible row is
 * within the final two items, it asks the list fragment to load the next page.
 */
package cmt.bratavik.com.lite.module.waybill.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class WaybillListScrollListener extends RecyclerView.OnScrollListener {
    final WaybillListFragment fragment;

    WaybillListScrollListener(WaybillListFragment waybillListFragment) {
        this.fragment = waybillListFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        // The cast assumes a LinearLayoutManager, and the next line assumes an adapter is set;
        // without either, this method throws.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int itemCount = recyclerView.getAdapter().getItemCount();
        // Example with 20 items: itemCount - 2 is 18, so a last visible position of 18 or 19 loads
        // more, while 17 does not.
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        int childCount = recyclerView.getChildCount();
        // Load more once scrolling stops near the end of the list
        if (i == 0 && lastPosition >= itemCount - 2 && childCount > 0) {
            this.fragment.loadNextPage();
        }
    }
}
