/*
 * Sizes a RelativeLayout as a square whose height matches its measured width. If
 * setGridViewDisplayHeight has been given a height that the width does not divide evenly,
 * onMeasure instead gives each item the height that fits a whole number of rows into that height,
 * as long as this stays close to square.
 */
package com.bratavik.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 正方形布局
 */
public class SquareLayout extends RelativeLayout {
  
  /**
   * -1 means no display height is set, so the layout stays square.
   */
  private int gridViewDisplayHeight = -1;

  public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public SquareLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SquareLayout(Context context) {
    super(context);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
      getDefaultSize(0, heightMeasureSpec));
    int measuredWidth = getMeasuredWidth();
    int measuredHeightSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
    // Example: height 1000 and width 300 give 3 rows (1000/300 rounds to 3), 333 per row and a
    // difference of 33, which is within the 60 limit, so the height becomes 333.
    if (gridViewDisplayHeight != -1 && measuredWidth > 0
        && gridViewDisplayHeight % measuredWidth != 0) {
      //山寨GridView
      // 根据可展示的高度和gridview每个item的宽来决定每个item的高
      int numberY = (int) Math.round(gridViewDisplayHeight / (0.0 + measuredWidth)); // 可展示的item行数
      int yBySpan = (int) (gridViewDisplayHeight / (numberY + 0.0));
      double yDiff = Math.abs(measuredWidth - yBySpan);
      // 如果差值不大于宽的20%
      if (yDiff <= measuredWidth * 0.2) {
        measuredHeightSpec = MeasureSpec.makeMeasureSpec(yBySpan, MeasureSpec.EXACTLY);
      }
    }
    super.onMeasure(widthMeasureSpec, measuredHeightSpec);
  }

  /**
   * 设置GridView 可展示的高度
   * @param displayHeight
   */
  public void setGridViewDisplayHeight(int displayHeight) {
    // Setting -1 turns the row fitting off again; requestLayout makes onMeasure run with the new
    // value.
    this.gridViewDisplayHeight = displayHeight;
    requestLayout();
  }

}
