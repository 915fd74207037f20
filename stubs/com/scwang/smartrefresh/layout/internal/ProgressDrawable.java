/* Stand-in for SmartRefreshLayout 1.0.5 (not served by the registry): a spinning twelve-spoke progress indicator in one color. */
package com.scwang.smartrefresh.layout.internal;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public class ProgressDrawable extends Drawable implements Animatable {

    private static final int SPOKES = 12;

    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Index of the brightest spoke, advanced by the animator. */
    protected int mRotateStep;
    protected final ValueAnimator mValueAnimator;

    public ProgressDrawable() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(0xffaaaaaa);
        mValueAnimator = ValueAnimator.ofInt(0, SPOKES);
        mValueAnimator.setDuration(1000);
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mValueAnimator.setRepeatMode(ValueAnimator.RESTART);
        mValueAnimator.addUpdateListener(animation -> {
            int step = (int) animation.getAnimatedValue() % SPOKES;
            if (step != mRotateStep) {
                mRotateStep = step;
                invalidateSelf();
            }
        });
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float size = Math.min(bounds.width(), bounds.height());
        if (size <= 0) {
            return;
        }
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        float outer = size / 2f;
        float inner = outer / 2f;
        mPaint.setStrokeWidth(size / 12f);
        int baseAlpha = mPaint.getAlpha();
        int save = canvas.save();
        for (int i = 0; i < SPOKES; i++) {
            // The spoke at mRotateStep is opaque; the ones behind it fade out.
            int age = (mRotateStep - i + SPOKES) % SPOKES;
            mPaint.setAlpha(baseAlpha * (SPOKES - age) / SPOKES);
            canvas.drawLine(cx, cy - inner, cx, cy - outer + mPaint.getStrokeWidth() / 2f, mPaint);
            canvas.rotate(360f / SPOKES, cx, cy);
        }
        canvas.restoreToCount(save);
        mPaint.setAlpha(baseAlpha);
    }

    @Override
    public void start() {
        if (!mValueAnimator.isRunning()) {
            mValueAnimator.start();
        }
    }

    @Override
    public void stop() {
        if (mValueAnimator.isRunning()) {
            mValueAnimator.cancel();
        }
    }

    @Override
    public boolean isRunning() {
        return mValueAnimator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
