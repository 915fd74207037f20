/*
 * Item click listener for a paged grid: it reports the click to VdsAgent, then hands the owner's
 * listener an index counted across all pages.
 */
package cmt.bratavik.com.lite.module.cashbook.view;

import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class PagingGridItemClickListener implements AdapterView.OnItemClickListener {
    final PagingGridView gridView;

    PagingGridItemClickListener(PagingGridView view) {
        gridView = view;
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // The page-local position becomes a global index: itemsPerPage times the current page,
        // plus position. For example, 8 per page on page 2 at position 3 gives 19. When no
        // listener is set, nothing runs after the analytics call.
        if (gridView.onItemClickListener != null)
            gridView.onItemClickListener.onItemClicked(gridView.pagingAdapter.getItemsPerPage() * gridView.viewPager.getCurrentItem() + position);
    }
}
