/*
 * Gives each grid cell offsets of half the spacing on chosen sides, then paints those gaps by
 * drawing colored rectangles beside each attached child. Both passes sort cells into first row,
 * last row and middle rows, and pick the column by adapter position modulo spanCount. Both use
 * getChildCount, the number of attached views, as the item count, so the row tests match adapter
 * positions only while every item is attached.
 */
package cmt.bratavik.com.lite.module.event.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Grid decoration that adds spacing between items and paints it in the given color. */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

  /**
   * Gap width in pixels. Each side gets spacing / 2 by integer division, so 5 gives 2 per side.
   */
  private int spacing = 20;

  /**
   * Number of columns. Modulo this, column 0 is the first and spanCount - 1 the last.
   */
  private int spanCount;

  private Paint paint;

  public ItemSpacingDecoration(int spanCount, int spacing, int color) {
    this.spacing = spacing;
    this.spanCount = spanCount;
    paint = new Paint();
    paint.setColor(color);
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // Adapter position, so cells are classified by data order rather than by view order.
    int position = parent.getChildAdapterPosition(view);
    int childCount = parent.getChildCount();
    // When every child fits in one row, only cells before the last column get a right gap. For
    // span 3 with 3 children, positions 0 and 1 get spacing / 2 on the right and 2 gets nothing.
    if (childCount <= spanCount) {
      if (position < spanCount - 1) {
        outRect.set(0, 0, spacing / 2, 0);
      }
    } else {
      // In the first row of a multi-row grid, the last column gets a left gap and every other cell
      // a right gap. No cell in this row gets a top gap.
      if (position < spanCount) {
        if (position % spanCount == spanCount - 1) {
          outRect.set(spacing / 2, 0, 0, 0);
        } else if (position % spanCount == 0) {
          outRect.set(0, 0, spacing / 2, 0);
        } else {
          outRect.set(0, 0, spacing / 2, 0);
        }
      } else if (position > childCount
          - (childCount % spanCount == 0 ? spanCount : childCount % spanCount) - 1) {
        // Last-row cells get a top gap plus side gaps, and none below.
        if (position % spanCount == spanCount - 1) {
          outRect.set(spacing / 2, spacing / 2, 0, 0);
        } else if (position % spanCount == 0) {
          outRect.set(0, spacing / 2, spacing / 2, 0);
        } else {
          outRect.set(spacing / 2, spacing / 2, spacing / 2, 0);
        }
      } else {
        // Middle rows get top and right gaps, plus a bottom gap except in the last column.
        if (position % spanCount == spanCount - 1) {
          outRect.set(0, spacing / 2, spacing / 2, 0);
        } else if (position % spanCount == 0) {
          outRect.set(0, spacing / 2, spacing / 2, spacing / 2);
        } else {
          outRect.set(0, spacing / 2, spacing / 2, spacing / 2);
        }
      }
    }
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    int childCount = parent.getChildCount();
    int left = parent.getPaddingLeft();
    int right = parent.getWidth() - parent.getPaddingRight();
    // For each attached child, strips spacing / 2 thick are painted just outside its bounds, in
    // the areas the offsets reserve.
    for (int i = 0; i < childCount; i++) {
      View child = parent.getChildAt(i);
      int index = parent.getChildAdapterPosition(child);
      // First row: each cell paints the strip below it and strips at its sides, with the same
      // column tests as getItemOffsets.
      if (index < spanCount) {
        if (index % spanCount == spanCount - 1) {
          c.drawRect(child.getLeft() - spacing / 2, child.getTop(), child.getLeft(),
              child.getBottom(), paint);
          c.drawRect(child.getLeft() - spacing / 2, child.getBottom(), child.getRight(),
              child.getBottom() + spacing / 2, paint);
        } else if (index % spanCount == 0) {
          c.drawRect(child.getLeft(), child.getBottom(), child.getRight(),
              child.getBottom() + spacing / 2, paint);
          c.drawRect(child.getRight(), child.getTop() + spacing / 2, child.getRight() + spacing / 2,
              child.getBottom(), paint);
        } else {
          c.drawRect(child.getLeft() - spacing / 2, child.getTop(), child.getLeft(),
              child.getBottom(), paint);
          c.drawRect(child.getLeft() - spacing / 2, child.getBottom(), child.getRight(),
              child.getBottom() + spacing / 2, paint);
          c.drawRect(child.getRight(), child.getTop(), child.getRight() + spacing / 2,
              child.getBottom(), paint);
        }
      } else if (childCount > spanCount
          && index > childCount - spanCount - childCount % spanCount - 1) {
        // These cells paint the strip above them and at their sides, but nothing below.
        if (index % spanCount == spanCount - 1) {
          c.drawRect(child.getLeft() - spacing / 2, child.getTop(), child.getLeft(),
              child.getBottom(), paint);
          c.drawRect(child.getLeft(), child.getTop() - spacing / 2, child.getRight(),
              child.getTop(), paint);
        } else if (index % spanCount == 0) {
          c.drawRect(child.getLeft(), child.getTop() - spacing / 2, child.getRight(),
              child.getTop(), paint);
          // This right-side strip starts at top + spacing, not at the top edge.
          c.drawRect(child.getRight(), child.getTop() + spacing, child.getRight() + spacing / 2,
              child.getBottom(), paint);
        } else {
          c.drawRect(child.getLeft() - spacing / 2, child.getTop(), child.getLeft(),
              child.getBottom(), paint);
          c.drawRect(child.getLeft(), child.getTop() - spacing / 2, child.getRight(),
              child.getTop(), paint);
          c.drawRect(child.getRight(), child.getTop() + spacing, child.getRight() + spacing / 2,
              child.getBottom(), paint);
        }
      } else {
        // Middle cells paint strips above, beside and below themselves, each spacing / 2 thick.
        if (index % spanCount == spanCount - 1) {
          c.drawRect(child.getLeft(), child.getTop() - spacing / 2, child.getRight(),
              child.getTop(), paint);
          c.drawRect(child.getLeft() - spacing / 2, child.getTop(), child.getLeft(),
              child.getBottom(), paint);
          c.drawRect(child.getLeft() - spacing / 2, child.getBottom(), child.getRight(),
              child.getBottom() + spacing / 2, paint);
        } else if (index % spanCount == 0) {
          c.drawRect(child.getLeft(), child.getTop() - spacing / 2, child.getRight(),
              child.getTop(), paint);
          c.drawRect(child.getRight(), child.getTop() + spacing, child.getRight() + spacing / 2,
              child.getBottom(), paint);
          c.drawRect(child.getLeft() - spacing / 2, child.getBottom(), child.getRight(),
              child.getBottom() + spacing / 2, paint);
        } else {
          c.drawRect(child.getLeft() - spacing / 2, child.getTop(), child.getLeft(),
              child.getBottom(), paint);
          c.drawRect(child.getLeft(), child.getTop() - spacing / 2, child.getRight(),
              child.getTop(), paint);
          c.drawRect(child.getRight(), child.getTop() + spacing, child.getRight() + spacing / 2,
              child.getBottom(), paint);
          c.drawRect(child.getLeft() - spacing / 2, child.getBottom(), child.getRight(),
              child.getBottom() + spacing / 2, paint);
        }
      }
    }
  }
}
