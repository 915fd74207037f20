package cmt.bratavik.com.lite.module.cashbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import cmt.bratavik.com.lite.module.cashbook.adapter.GridPagerAdapter;

import java.util.List;

/**
 * A grid split into pages that swipe sideways (a ViewPager of NonScrollableGridViews from a
 * GridPagerAdapter). Positions are indexes across all pages; at most one item is checked, and -1
 * means none.
 */
public class PagingGridView extends FrameLayout {

    final ViewPager viewPager;
    GridPagerAdapter<?> pagingAdapter;
    OnItemClickedListener onItemClickListener;
    private int checkedPosition = -1;

    public PagingGridView(Context context) {
        this(context, null);
    }

    public PagingGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(GridPagerAdapter<?> adapter) {
        pagingAdapter = adapter;
        for (NonScrollableGridView page : adapter.getPages()) {
            page.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
            page.setOnItemClickListener(new PagingGridItemClickListener(this));
        }
        viewPager.setAdapter(adapter);
        setItemChecked(checkedPosition);
    }

    public void setOnItemClickedListener(OnItemClickedListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Checks the item at this position on its page and clears every other page.
     */
    public void setItemChecked(int position) {
        checkedPosition = position;
        if (pagingAdapter == null) {
            return;
        }
        int pageSize = pagingAdapter.getItemsPerPage();
        List<NonScrollableGridView> pages = pagingAdapter.getPages();
        for (int i = 0; i < pages.size(); i++) {
            NonScrollableGridView page = pages.get(i);
            if (position >= 0 && position / pageSize == i) {
                page.setItemChecked(position % pageSize, true);
            } else {
                page.clearChoices();
                page.requestLayout();
            }
        }
    }

    public int getCheckedItemPosition() {
        return checkedPosition;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A ViewPager does not size itself to its pages: take the height of the tallest page.
        if (pagingAdapter != null && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            int height = 0;
            for (View page : pagingAdapter.getPages()) {
                page.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, page.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(),
                    MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Told the position (across all pages) of a clicked item.
     */
    public interface OnItemClickedListener {
        void onItemClicked(int position);
    }
}
