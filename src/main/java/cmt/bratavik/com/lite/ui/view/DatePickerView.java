package cmt.bratavik.com.lite.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One wheel of a date picker: shows its text items around the selected one. A vertical drag moves
 * the selection item by item; on release the listener gets the selected text. Looping wraps past
 * the ends, otherwise the selection stops at the first and last item.
 */
public class DatePickerView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final List<String> mDataList = new ArrayList<>();
    private int mSelected;
    private boolean mCanScroll = true;
    private boolean mIsLoop = true;
    private OnSelectListener mSelectListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mItemHeight;
    private float mLastY;
    private float mOffset;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mItemHeight = 36 * context.getResources().getDisplayMetrics().density;
    }

    public void setData(List<String> data) {
        mDataList.clear();
        mDataList.addAll(data);
        if (mSelected >= mDataList.size()) {
            mSelected = Math.max(0, mDataList.size() - 1);
        }
        invalidate();
    }

    public void setSelected(int position) {
        if (position >= 0 && position < mDataList.size()) {
            mSelected = position;
            invalidate();
        }
    }

    /**
     * Selects the item with this text; an unknown text leaves the selection as it is.
     */
    public void setSelected(String text) {
        setSelected(mDataList.indexOf(text));
    }

    public int getSelectedPosition() {
        return mSelected;
    }

    public String getSelectedText() {
        return mDataList.isEmpty() ? null : mDataList.get(mSelected);
    }

    public void setCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
    }

    public void setIsLoop(boolean isLoop) {
        mIsLoop = isLoop;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mSelectListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (mItemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDataList.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f + mOffset;
        float x = getWidth() / 2f;
        int half = VISIBLE_ITEMS / 2;
        for (int i = -half; i <= half; i++) {
            int index = indexAt(mSelected + i);
            if (index < 0) {
                continue;
            }
            float distance = Math.abs(i * mItemHeight + mOffset) / mItemHeight;
            mPaint.setTextSize(mItemHeight * (0.55f - 0.08f * Math.min(distance, 2)));
            mPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            float y = centerY + i * mItemHeight - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(mDataList.get(index), x, y, mPaint);
        }
    }

    /** The item index shown at a position, wrapped when looping; -1 outside a non-looping list. */
    private int indexAt(int position) {
        int size = mDataList.size();
        if (mIsLoop) {
            return ((position % size) + size) % size;
        }
        return position >= 0 && position < size ? position : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mCanScroll || mDataList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // Dragging down by half an item shows the previous item, dragging up the next one.
                while (mOffset > mItemHeight / 2 && step(-1)) {
                    mOffset -= mItemHeight;
                }
                while (mOffset < -mItemHeight / 2 && step(1)) {
                    mOffset += mItemHeight;
                }
                // At the end of a non-looping list the drag stops half an item out.
                mOffset = Math.max(-mItemHeight / 2, Math.min(mItemHeight / 2, mOffset));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mOffset = 0;
                invalidate();
                if (mSelectListener != null) {
                    mSelectListener.onSelect(mDataList.get(mSelected));
                }
                break;
            default:
                break;
        }
        return true;
    }

    private boolean step(int delta) {
        int next = indexAt(mSelected + delta);
        if (next < 0) {
            return false;
        }
        mSelected = next;
        return true;
    }

    /**
     * Told the text of the item selected when a drag ends.
     */
    public interface OnSelectListener {
        void onSelect(String text);
    }

    /**
     * Told the time in epoch millis that a picker confirmed.
     */
    public interface OnDatePickedListener {
        void onDatePicked(long millis);
    }
}
