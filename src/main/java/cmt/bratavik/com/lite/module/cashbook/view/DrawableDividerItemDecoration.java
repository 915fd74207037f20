package cmt.bratavik.com.lite.module.cashbook.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cmt.bratavik.com.lite.util.Logger;

/**
 * Simple divider implementation for {@link RecyclerView} with support for
 * a custom divider drawable.
 */
public class DrawableDividerItemDecoration extends RecyclerView.ItemDecoration {

  /**
   * Reads the theme's listDivider as the default divider.
   */
  private static final int[] ATTRS = new int[]{
      android.R.attr.listDivider
  };

  private Drawable divider;
  private final Rect bounds = new Rect();
  private Paint paint;
  private int orientation;
  /**
   * Height reserved below each item and filled by the divider. It defaults to 2px and is replaced
   * by the drawable's intrinsic height in the drawable-id constructor.
   */
  private int dividerHeight = 2;

  /**
   * The theme's list divider will be used
   *
   * @param context       The context
   * @param orientation   The layout orientation
   */
  public DrawableDividerItemDecoration(Context context, int orientation) {
    final TypedArray a = context.obtainStyledAttributes(ATTRS);
    divider = a.getDrawable(0);
    if (divider == null) {
      Logger.warn("DividerItem", "@android:attr/listDivider was not set in the theme used for this "
          + "DividerItemDecoration. Please set that attribute all call setDrawable()");
    }
    // The TypedArray must be recycled once its value has been read.
    a.recycle();
    setOrientation(orientation);
  }

  /**
   * Divider is a {@link Drawable} which will be inserted between each item in the list
   *
   * @param context       The context
   * @param orientation   The layout orientation
   * @param drawableId    The drawable resource id
   */
  public DrawableDividerItemDecoration(Context context, int orientation, int drawableId){
    this(context, orientation);
    // Replaces the theme divider. A null result would throw on the next line.
    this.divider = ContextCompat.getDrawable(context, drawableId);
    this.dividerHeight = divider.getIntrinsicHeight();
  }

  private void drawVertical(Canvas c, RecyclerView parent) {
    c.save();
    final int top;
    final int bottom;
    // When children are clipped to padding, dividers are clipped to the padded area too.
    if (parent.getClipToPadding()) {
      top = parent.getPaddingTop();
      bottom = parent.getHeight() - parent.getPaddingBottom();
      c.clipRect(parent.getPaddingLeft(), top,
          parent.getWidth() - parent.getPaddingRight(), bottom);
    } else {
      top = 0;
      bottom = parent.getHeight();
    }
    final int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++) {
      final View child = parent.getChildAt(i);
      parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
      // Adding translationX keeps the divider attached to a child while it is animated sideways.
      final int right = bounds.right + Math.round(child.getTranslationX());
      final int left = right - divider.getIntrinsicWidth();
      divider.setBounds(left, top, right, bottom);
      divider.draw(c);
    }
    c.restore();
  }

  private void drawHorizontal(Canvas c, RecyclerView parent) {
    c.save();
    final int left;
    final int right;
    if (parent.getClipToPadding()) {
      left = parent.getPaddingLeft();
      right = parent.getWidth() - parent.getPaddingRight();
      c.clipRect(left, parent.getPaddingTop(), right,
          parent.getHeight() - parent.getPaddingBottom());
    } else {
      left = 0;
      right = parent.getWidth();
    }
    final int childCount = parent.getChildCount();
    // The last child gets no divider: 5 children draw 4 dividers.
    for (int i = 0; i < childCount - 1; i++) {
      final View child = parent.getChildAt(i);
      parent.getDecoratedBoundsWithMargins(child, bounds);
      final int bottom = bounds.bottom + Math.round(child.getTranslationY());
      // The divider fills the bottom dividerHeight pixels of the decorated bounds, which is the
      // space getItemOffsets reserves.
      final int top = bottom - dividerHeight;
      if (divider != null) {
        divider.setBounds(left, top, right, bottom);
        divider.draw(c);
      }
      if (paint != null) {
        c.drawRect(left, top, right, bottom, paint);
      }
    }
    c.restore();
  }

  public void setOrientation(int orientation) {
    // Only the two LinearLayoutManager orientations are accepted.
    if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
      throw new IllegalArgumentException(
              "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
    }
    this.orientation = orientation;
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    if (parent.getLayoutManager() == null || divider == null) {
      return;
    }
    // A vertical list needs horizontal lines between rows, hence drawHorizontal.
    if (orientation == LinearLayoutManager.VERTICAL) {
      drawHorizontal(c, parent);
    } else {
      drawVertical(c, parent);
    }
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // With no divider, no space is reserved.
    if(divider == null) {
      outRect.set(0, 0, 0, 0);
      return;
    }
    if (orientation == LinearLayoutManager.VERTICAL) {
      // Space below every item is reserved, including the last, which draws no divider.
      outRect.set(0, 0, 0, dividerHeight);
    } else {
      outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
    }
  }

}
