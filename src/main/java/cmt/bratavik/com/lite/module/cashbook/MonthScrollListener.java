/*
 * Scroll listener for CashbookCheckActivity's month list, with two jobs. While the list scrolls,
 * it sets the selected date and the date label to the month whose header row is first visible.
 * When scrolling stops at the end of the list, it starts load-more, but only if the activity has
 * more data and loading is allowed. isAtEnd and currentScrollPosition carry state from onScroll to
 * onScrollStateChanged, and lastScrollPosition stores where the last stop happened.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.text.TextUtils;
import android.widget.AbsListView;

import cmt.bratavik.com.lite.module.cashbook.entity.CashbookMonthEntity;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.DateUtils;
import cmt.bratavik.com.lite.util.Logger;

import java.text.ParseException;

/**
 * 月份滚动监听
 */
class MonthScrollListener implements AbsListView.OnScrollListener {
    final CashbookCheckActivity activity;
    int currentScrollPosition;
    boolean isAtEnd;
    int lastScrollPosition;

    MonthScrollListener(CashbookCheckActivity cashbookCheckActivity) {
        this.activity = cashbookCheckActivity;
        this.isAtEnd = false;
        this.lastScrollPosition = 0;
        this.currentScrollPosition = 0;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int lastVisible = visibleItemCount + firstVisibleItem;
        // The list counts as at the end when the last visible index reaches the total and differs
        // from the previous stop. For example, 10 + 5 = 15 of 15 is at the end once, but resting
        // at 15 again is not.
        this.isAtEnd = lastVisible == totalItemCount && lastVisible != this.lastScrollPosition;
        this.currentScrollPosition = lastVisible;
        String str = null;
        // Entries in mMonthPosition are header row indexes and line up by index with mFilterData.
        // There is no break, so the last matching index wins.
        for (int index = 0; index < this.activity.mMonthPosition.size(); index++) {
            if (firstVisibleItem == ((Integer) this.activity.mMonthPosition.get(index)).intValue()) {
                str = ((CashbookMonthEntity) this.activity.mFilterData.get(index)).getMonth();
            }
        }
        if (!TextUtils.isEmpty(str)) {
            try {
                this.activity.mSelectedDate = DateUtils.MONTH_FORMAT.parse(str);
                this.activity.updateDateLabel();
            } catch (ParseException e) {
                Logger.errorWithThrowable(((BaseActivity) this.activity).TAG, "catch exception in onScroll", e);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // 0 is AbsListView.SCROLL_STATE_IDLE, so the end check runs only once scrolling stops.
        if (scrollState == 0) {
            if (this.isAtEnd && (this.activity.mHasMore && this.activity.mAllowLoad)) {
                if (this.activity.mRefreshLayout != null) {
                    this.activity.onLoadMore(this.activity.mRefreshLayout);
                }
            }
            // Storing the stop position keeps a second stop at the same end from triggering
            // another load until the list grows.
            this.lastScrollPosition = this.currentScrollPosition;
        }
    }
}
