/* Stand-in for SmartRefreshLayout 1.0.5 (not served by the registry): draws SVG path strings, filled with the given colors and scaled to the bounds. */
package com.scwang.smartrefresh.layout.internal.pathview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.PathParser;

import java.util.ArrayList;
import java.util.List;

public class PathsDrawable extends Drawable {

    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final List<Path> mPaths = new ArrayList<>();
    protected int[] mColors = new int[0];
    /** Union of the paths' own bounds, in path units. */
    protected final RectF mPathBounds = new RectF();

    public PathsDrawable() {
        mPaint.setStyle(Paint.Style.FILL);
    }

    /** Parses each string as SVG path data; replaces the paths held before. */
    public void parserPaths(String... paths) {
        mPaths.clear();
        mPathBounds.setEmpty();
        RectF one = new RectF();
        for (String data : paths) {
            Path path = PathParser.createPathFromPathData(data);
            path.computeBounds(one, true);
            mPathBounds.union(one);
            mPaths.add(path);
        }
        invalidateSelf();
    }

    /** Color i fills path i; paths past the last color use the last one. */
    public void parserColors(int... colors) {
        mColors = colors.clone();
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return mPaths.isEmpty() ? -1 : (int) Math.ceil(mPathBounds.width());
    }

    @Override
    public int getIntrinsicHeight() {
        return mPaths.isEmpty() ? -1 : (int) Math.ceil(mPathBounds.height());
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (mPaths.isEmpty() || mPathBounds.width() <= 0 || mPathBounds.height() <= 0 || bounds.isEmpty()) {
            return;
        }
        float scale = Math.min(bounds.width() / mPathBounds.width(), bounds.height() / mPathBounds.height());
        int save = canvas.save();
        canvas.translate(bounds.left + (bounds.width() - mPathBounds.width() * scale) / 2f,
                bounds.top + (bounds.height() - mPathBounds.height() * scale) / 2f);
        canvas.scale(scale, scale);
        canvas.translate(-mPathBounds.left, -mPathBounds.top);
        for (int i = 0; i < mPaths.size(); i++) {
            if (mColors.length > 0) {
                mPaint.setColor(mColors[Math.min(i, mColors.length - 1)]);
            }
            canvas.drawPath(mPaths.get(i), mPaint);
        }
        canvas.restoreToCount(save);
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
