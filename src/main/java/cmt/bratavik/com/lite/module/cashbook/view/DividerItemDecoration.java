/*
 * Draws a solid divider of fixed pixel height under RecyclerView items. getItemOffsets reserves
 * the gap below every item, and onDraw paints into it using a color resolved once from a resource
 * id at construction.
 */
package cmt.bratavik.com.lite.module.cashbook.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Paint paint = new Paint();
    /**
     * Height in pixels, used both as the bottom offset and as the height of the painted rectangle.
     */
    private int dividerHeight;


    public DividerItemDecoration(Context context, int dividerColor, int divideHeight) {
        paint.setColor(context.getResources().getColor(dividerColor));
        dividerHeight = divideHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item gets this bottom gap, the last one included, even though onDraw paints
        // nothing under the last attached child.
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are covered, and the loop stops one short. With 4 visible
        // children, dividers are drawn under children 0, 1 and 2, each spanning the width inside
        // the left and right padding.
        int childCount = parent.getChildCount();
        int childLeft = parent.getPaddingLeft();
        int childRight = parent.getWidth() - parent.getPaddingRight();
        View child = null;
        for (int i = 0; i < childCount - 1; i++) {
            child = parent.getChildAt(i);
            c.drawRect(childLeft, child.getBottom(), childRight, child.getBottom() + dividerHeight, paint);
        }
    }
}
