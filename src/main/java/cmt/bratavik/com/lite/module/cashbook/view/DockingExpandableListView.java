/*
 * An ExpandableListView that draws a pinned group header over its top edge and calls a load-more
 * listener when scrolling settles at the end of the list. The list registers itself as its own
 * scroll listener. On each scroll, when the adapter implements ChildTypeProvider, updatePinnedView
 * asks it for a state for the first visible position, positions pinnedView to match, and
 * dispatchDraw then draws that header above the rows. onScroll and onScrollStateChanged share
 * atBottom, lastVisibleEnd and lastScrollEnd, so onLoadMore fires when the list settles at the end
 * at a different end position from the previous settle.
 */
package cmt.bratavik.com.lite.module.cashbook.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import cmt.bratavik.com.lite.module.cashbook.childtype.ChildTypeProvider;
import cmt.bratavik.com.lite.module.cashbook.ItemCheckListener;

public class DockingExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

  /**
   * Measured in onMeasure and used to lay out the pinned header.
   */
  private int pinnedHeight;
  private int pinnedWidth;
  private View pinnedView;
  /**
   * True after updatePinnedView last saw state 2 or 3. It gates both drawing and touch handling of
   * the header.
   */
  private boolean pinned;
  // 1: no pinned header, 2: pinned header pushed up by the next row, 3: pinned header fixed at the top
  private int headerState = 1;
  /**
   * Called with the header view, its group and that group's expanded state each time the header is
   * positioned in states 2 and 3.
   */
  private ItemCheckListener pinnedListener;

  boolean atBottom = false;
  /**
   * The visible end position recorded at the last idle scroll state, used so the same end does not
   * trigger a second load.
   */
  int lastScrollEnd = 0;
  public interface OnLoadMoreListener {
    void onLoadMore();
  }

  public DockingExpandableListView(Context context) {
    this(context, null);
  }

  /**
   * The header must be set before the adapter reports state 2 or 3, because updatePinnedView uses
   * it without a null check.
   */
  public void setPinnedView(View pinnedView, ItemCheckListener checkChangeListener) {
    this.pinnedView = pinnedView;
    this.pinnedListener = checkChangeListener;
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    // The rows are drawn first, so the header is painted on top of them.
    super.dispatchDraw(canvas);
    if (pinned) {
      drawChild(canvas, pinnedView, getDrawingTime());
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // Only ACTION_DOWN inside the header in state 3, where the header sits fixed at the top, is
    // intercepted, which takes the gesture away from the rows underneath.
    if (ev.getAction() == MotionEvent.ACTION_DOWN && pinned) {
      Rect rect = new Rect();
      pinnedView.getDrawingRect(rect);
      if (rect.contains((int) ev.getX(), (int) ev.getY())){
        if(headerState == 3) {
          return true;
        }
      }

    }
    return super.onInterceptTouchEvent(ev);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    if (pinnedView != null) {
      // After every list layout the header is reset to the top; in state 2 updatePinnedView shifts
      // it again.
      pinnedView.layout(0, 0, pinnedWidth, pinnedHeight);
    }
  }


  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if (pinnedView != null) {
      // The header is measured with the list's own specs, so it can be as wide as the list.
      measureChild(pinnedView, widthMeasureSpec, heightMeasureSpec);
      pinnedWidth = pinnedView.getMeasuredWidth();
      pinnedHeight = pinnedView.getMeasuredHeight();
    }
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                       int totalItemCount) {
    // The flat index is converted to a packed position; the child part is -1 when the first
    // visible row is a group header.
    long flatPos = getExpandableListPosition(firstVisibleItem);
    updatePinnedView(getPackedPositionGroup(flatPos), getPackedPositionChild(flatPos));

    // Example: first 10, visible 8, total 18 gives an end of 18, which equals the total. If the
    // last settle was at 12, atBottom becomes true.
    int visibleEnd = firstVisibleItem + visibleItemCount;

    if(visibleEnd == totalItemCount && visibleEnd != lastScrollEnd) {
      atBottom = true;
    }
    else {
      atBottom = false;
    }

    // Recorded on every scroll, but copied to lastScrollEnd only when scrolling goes idle.
    lastVisibleEnd = visibleEnd;
  }


  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    if(scrollState == SCROLL_STATE_IDLE) {
      if (atBottom && loadMoreListener != null) {
        loadMoreListener.onLoadMore();
      }
      lastScrollEnd = lastVisibleEnd;
    }
  }

  int lastVisibleEnd = 0;

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // A down inside the header is always consumed while pinned, but an up is consumed only in
    // state 3.
    if (pinned) {
      Rect viewRect = new Rect();
      pinnedView.getDrawingRect(viewRect);
      switch (ev.getAction()) {
        case MotionEvent.ACTION_UP:
          long flatPos = getExpandableListPosition(getFirstVisiblePosition());
          int firstGroupPosition = ExpandableListView.getPackedPositionGroup(flatPos);
          if (viewRect.contains((int)ev.getX(), (int)ev.getY())) {
            if(headerState == 3) {
              return true;
            }
          }
          break;
        case MotionEvent.ACTION_DOWN:
          if (viewRect.contains((int)ev.getX(), (int)ev.getY())) {
            return true;
          }
          break;
      }
    }
    return super.onTouchEvent(ev);
  }

  private OnLoadMoreListener loadMoreListener;

  public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
    this.loadMoreListener = loadMoreListener;
  }

  public DockingExpandableListView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DockingExpandableListView(Context context,AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // The list must stay its own scroll listener; replacing it with another setOnScrollListener
    // call would stop both header updates and load-more.
    setOnScrollListener(this);
  }

  /**
   * Determine the current adapter type and update the pinned view
   */
  private void updatePinnedView(final int groupPosition, final int childPosition) {
    if (getExpandableListAdapter() == null) return;

    ExpandableListAdapter adapter = getExpandableListAdapter();
    if (adapter instanceof ChildTypeProvider) {
      ChildTypeProvider typeAdapter = (ChildTypeProvider)adapter;
      headerState = typeAdapter.getChildType(groupPosition, childPosition);

      switch (headerState) {
        case 3:
          if (pinnedListener != null) {
            pinnedListener.onCheckChanged(pinnedView, groupPosition, isGroupExpanded(groupPosition));
          }
          pinnedView.measure(MeasureSpec.makeMeasureSpec(pinnedWidth, MeasureSpec.AT_MOST),
              MeasureSpec.makeMeasureSpec(pinnedHeight, MeasureSpec.AT_MOST));
          pinnedView.layout(0, 0, pinnedWidth, pinnedHeight);
          pinned = true;
          break;
        case 2:
          if (pinnedListener != null) {
            pinnedListener.onCheckChanged(pinnedView, groupPosition, isGroupExpanded(groupPosition));
          }
          // Example: pinnedHeight 40 and a first child bottom of 25 give top = -15, so the header
          // spans -15 to 25 and is pushed up by the next row. A bottom of 60 gives top = 0. The
          // list must have at least one child here.
          View firstChild = getChildAt(0);
          int top = firstChild.getBottom();
          top = top < pinnedHeight ? top - pinnedHeight : 0;
          pinnedView.measure(MeasureSpec.makeMeasureSpec(pinnedWidth, MeasureSpec.AT_MOST),
              MeasureSpec.makeMeasureSpec(pinnedHeight, MeasureSpec.AT_MOST));
          pinnedView.layout(0, top, pinnedWidth, top + pinnedHeight);
          pinned = true;
          break;
        case 1:
          pinned = false;
          break;
      }
    }
  }
}
