/*
 * RelativeLayout that paints a shadow behind its children: a fully transparent rect or circle
 * drawn with a shadow layer, inside a rectangle inset from the chosen edges. onMeasure computes
 * that rectangle and pads the children by the same amounts. onDraw rebuilds the paint from the
 * current fields and draws the shape. The public setters change the shadow, then request layout
 * and a redraw.
 */
package cmt.bratavik.com.lite.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.chinawayltd.wlhy.hailuuo.R;

public class ShadowLayout extends RelativeLayout {

  /**
   * 阴影画笔
   */
  private Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  /**
   * 矩形
   */
  private RectF rect = new RectF();

  /**
   * 阴影颜色
   */
  private int shadowColor = 0;

  /**
   * 阴影半径
   */
  private float shadowRadius = 0;

  /**
   * 阴影x偏移量
   */
  private float shadowDx = 0;

  /**
   * 阴影y偏移量
   */
  private float shadowDy = 0;

  /**
   * Bit flags for the edges that get an inset: 0x01 left, 0x10 top, 0x100 right, 0x1000 bottom.
   * The default 0x1111 insets all four.
   */
  private int shadowGravity = 0x1111;

  /**
   * 阴影形状
   */
  private int shadowShape = 0x01;

  public ShadowLayout(Context context) {
    this(context, null);
  }

  public ShadowLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(attrs);
  }


  /**
   * Init attribute set.
   *
   * @param attrs the attrs
   */
  private void init(AttributeSet attrs) {
    // setWillNotDraw(false) matters because a layout otherwise skips onDraw, and the shadow is
    // drawn only there.
    setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    setWillNotDraw(false);
    // Attributes are read by styleable index: 0 colour, 1 dx, 2 dy, 3 radius, 4 shape, 5 gravity.
    // The default for each dimension is dpToPx(0), which is 0.5 px, not 0.
    TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ShadowLayout);
    if (a != null) {

      /**
       * 阴影颜色
       */
      shadowColor = a.getColor(0, getContext().getResources().getColor(android.R.color.black));

      /**
       * 阴影半径
       */
      shadowRadius = a.getDimension(3, dpToPx(0));

      /**
       * 阴影x坐标
       */
      shadowDx = a.getDimension(1, dpToPx(0));

      /**
       * 阴影y坐标
       */
      shadowDy = a.getDimension(2, dpToPx(0));

      /**
       * 阴影重力
       */
      shadowGravity = a.getInt(5, 0x1111);

      /**
       * 阴影形状
       */
      shadowShape = a.getInt(4, 0x01);
      a.recycle();
    }
    updatePaint();
  }

  /**
   * 刷新画笔
   */
  private void updatePaint() {
    // reset wipes the earlier paint settings so the current fields apply afresh. The fill is fully
    // transparent, so only the shadow shows.
    shadowPaint.reset();
    shadowPaint.setAntiAlias(true);
    shadowPaint.setColor(0x00000000);
    shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // The paint is rebuilt on every draw, so new values from setShadowColor or setShadowRadius
    // take effect without another call.
    updatePaint();

    // 0x01 draws the rect, 0x10 draws a circle whose diameter equals the rect's shorter side, and
    // any other value draws nothing.
    if (shadowShape == 0x01) {
      canvas.drawRect(rect, shadowPaint);
    }
    else if (shadowShape == 0x10) {
      canvas.drawCircle(rect.centerX(), rect.centerY(), Math.min(rect.width(), rect.height()) / 2, shadowPaint);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // Each flagged edge is inset by 5 dp plus the radius. For example, density 2 and radius 4 give
    // 10.5 + 4 = 14.5, and the int cast makes the padding 14.
    float w = dpToPx(5) + shadowRadius;

    float left = 0;
    float top = 0;
    float right = getMeasuredWidth();
    float bottom = getMeasuredHeight();
    float width = getWidth();

    int paddingLeft = 0;
    int paddingTop = 0;
    int paddingRight = 0;
    int paddingBottom = 0;

    if ((shadowGravity & 0x01) == 0x01) {
      paddingLeft = (int) w;
      left = w;
    }

    if ((shadowGravity & 0x10) == 0x10) {
      paddingTop = (int) w;
      top = w;
    }

    if ((shadowGravity & 0x100) == 0x100) {
      paddingRight = (int) w;
      right = getMeasuredWidth() - w;
    }

    if ((shadowGravity & 0x1000) == 0x1000) {
      paddingBottom = (int) w;
      bottom = getMeasuredHeight() - w;
    }

    // A positive offset moves the bottom up and adds to the padding so the shifted shadow stays
    // inside. For example, dy 6 with the bottom flag, height 100 and inset 14.5 give bottom 79.5
    // and padding 14 + 6 = 20.
    if (shadowDy != 0) {
      bottom -= shadowDy;
      paddingBottom += (int) shadowDy;
    }

    if (shadowDx != 0) {
      right -= shadowDx;
      paddingRight += (int) shadowDx;
    }

    rect.left = left;
    rect.top = top;
    rect.right = right;
    rect.bottom = bottom;

    // The padding keeps the children inside the rect so the shadow shows around them; it replaces
    // any padding set in XML on every measure.
    setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
  }


  /**
   * Dp to px float.
   *
   * @param dp the dp
   * @return the float
   */
  private float dpToPx(float dp) {
    DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
    float density = metrics.density;
    // The 0.5 rounding offset is added even for 0 dp, which is why the zero defaults come out as
    // 0.5.
    return dp * density + 0.5f;
  }


  /**
   * Sets shadow color.
   *
   * @param shadowColor the shadow color
   */
  public void setShadowColor(int shadowColor) {
    // The colour is picked up in onDraw through updatePaint, and postInvalidate schedules that
    // redraw.
    this.shadowColor = shadowColor;
    requestLayout();
    postInvalidate();
  }


  /**
   * Sets shadow radius.
   *
   * @param shadowRadius the shadow radius
   */
  public void setShadowRadius(float shadowRadius) {
    // The radius feeds the inset in onMeasure, so a new layout pass is needed as well as the
    // redraw.
    this.shadowRadius = shadowRadius;
    requestLayout();
    postInvalidate();
  }
}
