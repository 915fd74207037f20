/*
 * Draws a web page loading bar that fills from the left in proportion to a progress value from
 * setProgress, which onDraw reads on each redraw. The bar is a rounded rectangle with a horizontal
 * white-to-purple gradient over its filled part. Every constructor runs init, which sets up the
 * anti-aliased fill paint and a 2dp corner radius before any drawing.
 */
package com.bratavik.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import app.util.DensityUtils;

/**
 * 网页加载进度条
 */
public class WebLoadingProgressBar extends View {

  /**
   * Reused by the pre-API 21 drawing path so that it does not allocate a RectF on each draw.
   */
  private RectF rect;

  //起始颜色
  private int startColor = Color.parseColor("#FFFFFF");
  //结束颜色
  private int endColor = Color.parseColor("#9767FF");
  //圆角半径
  private float cornerRadius;
  //当前进度
  private float progress;

  private Paint paint;

  public WebLoadingProgressBar(Context context) {
    super(context);
    init(context);
  }

  private WebLoadingProgressBar init(Context context) {
    paint = new Paint();
    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Paint.Style.FILL);
    cornerRadius = DensityUtils.dpToPx(context, 2.0F);
    return this;
  }

  public WebLoadingProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public WebLoadingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  public WebLoadingProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context);
  }

  @Override
  @SuppressLint("DrawAllocation")
  protected void onDraw(Canvas canvas) {
    int width = getWidth();
    int height = getHeight();
    // Progress counts as a percentage of the width, so width 400 and progress 25 give right = 100.
    float right = width * (progress / 100F);
    // The gradient spans only the filled part, so the end color always sits at the bar's current
    // right edge.
    LinearGradient lg = new LinearGradient(0, 0, right, height, startColor,
      endColor, Shader.TileMode.CLAMP);
    paint.setShader(lg);

    // The overload of drawRoundRect that takes floats only exists from API 21; older versions need
    // a RectF.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
      canvas.drawRoundRect(0, 0, right, height, cornerRadius, cornerRadius, paint);
    } else {
      RectF rect = this.rect;
      if (rect == null) {
        rect = this.rect = new RectF(0, 0, right, height);
      } else {
        rect.set(0, 0, right, height);
      }
      canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }
  }

  /**
   * 设置进度条
   */
  public void setProgress(float progress) {
    // Only the upper end is clamped, so a value above 100 still draws a full bar; postInvalidate
    // allows calls from threads other than the UI thread.
    this.progress = (progress > 100) ? 100 : progress;
    postInvalidate();
  }

}
