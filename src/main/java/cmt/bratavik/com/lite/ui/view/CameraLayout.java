/*
 * Shows a full-screen camera preview with a dimmed mask around a landscape crop frame, then crops
 * each captured photo to that frame. The crop rect is computed in view pixels the first time the
 * window gains focus. At that point the overlay, the optional tip texts and the help button are
 * added. A capture goes from CameraPreview to onPictureTaken, which crops on a background pool and
 * posts the bitmap, or null, through MainThreadHandler to the PictureTakenListener. Cropping
 * depends on cropRect, so nothing is cropped until the frame exists.
 */
package cmt.bratavik.com.lite.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.thread.MainThreadHandler;
import app.thread.ThreadPoolManager;
import app.util.DensityUtils;
import app.util.ImageUtils;

import com.chinawayltd.wlhy.hailuuo.R;

import java.io.IOException;

public class CameraLayout extends FrameLayout implements Camera.PictureCallback {
    private CameraPreview preview;
    /**
     * Crop frame in this view's pixel coordinates; it stays null until the first window focus gain
     * and is never replaced afterwards.
     */
    private RectF cropRect;
    /**
     * Both tips are read only on the first focus gain, so setTips must be called before then; an
     * empty or null tip adds no view.
     */
    private String topTip;
    private String bottomTip;
    private ImageView helpButton;
    private PictureTakenListener pictureListener;

    /**
     * Receives null instead of a bitmap when the capture came before the crop frame existed or
     * when the JPEG could not be read.
     */
    public interface PictureTakenListener {
        void onTaken(Bitmap bitmap);
    }

    // mode 1 crops the picture data, mode 2 hands the cropped bitmap to the listener
    private class PictureTakenTask implements Runnable {
        /**
         * Raw JPEG bytes in mode 1, and the cropped Bitmap (possibly null) in mode 2.
         */
        private Object data;
        private int mode;
        PictureTakenTask(Object data, int mode) {
            this.data = data;
            this.mode = mode;
        }
        @Override
        public void run() {
            switch (mode) {
            case 1:
                // Crops on the pool thread, then posts a second task in mode 2 so the listener is
                // called through MainThreadHandler and not from the pool thread.
                MainThreadHandler.post(new PictureTakenTask(cropBitmap((byte[]) data), 2));
                break;
            case 2:
                if (pictureListener != null) {
                    pictureListener.onTaken((Bitmap) data);
                }
                break;
            }
        }
    }

    private static class ViewDecor extends View {
        private Paint maskPaint;
        private Paint borderPaint;
        private Paint framePaint;
        private RectF rect;
        private RectF iconRect;
        private float cornerRadius;
        private RectF[] segments;

        public ViewDecor(Context context, RectF rect, int width, int height) {
            super(context);
            // Four rects tile the area outside rect without overlap: full-height strips to its
            // left and right, plus top and bottom strips between them, so the mask never darkens
            // the frame itself.
            segments = new RectF[] {
                    new RectF(0, 0, rect.left, height), new RectF(rect.left, 0, rect.right, rect.top),
                    new RectF(rect.right, 0, width, height), new RectF(rect.left, rect.bottom, rect.right, height)
            };
            this.rect = rect;
            maskPaint = new Paint();
            maskPaint.setARGB(127, 0, 0, 0);
            maskPaint.setStyle(Paint.Style.FILL);
            borderPaint = new Paint();
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStrokeWidth(DensityUtils.dpToPx(context, 4));
            cornerRadius = DensityUtils.dpToPx(context, 6);
            framePaint = new Paint();
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setColor(Color.WHITE);
            framePaint.setStrokeWidth(2);
            // Icon geometry scales with the frame width, and the bottom inset is twice the left
            // inset; for a 1209 px wide frame this gives side 285.8, left inset 57.2 and bottom
            // inset 114.3.
            float s = rect.width();
            float is = s / 4.23F;
            float il = rect.left + s / 21.15F;
            float ib = rect.bottom - s / 10.575F;
            this.iconRect = new RectF(il, ib - is, il + is, ib);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            for (RectF segment : segments) {
                canvas.drawRect(segment, maskPaint);
            }
            // Drawn after the mask so the 4dp border covers the mask edges.
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
            canvas.drawRect(iconRect, framePaint);
        }
    }
    public CameraLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public CameraLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CameraLayout(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Shared by all three constructors; the help button is created here but attached only on the
     * first focus gain, so its click listener can be set earlier.
     */
    private void initViews(Context context) {
        preview = new CameraPreview(context, this);
        addView(preview, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        helpButton = new ImageView(getContext());
        helpButton.setImageResource(R.mipmap.ic_idhelp);
    }

    public void startCamera() {
        preview.openCamera();
    }

    public void setTips(String topTip, String bottomTip) {
        this.topTip = topTip;
        this.bottomTip = bottomTip;
    }

    /**
     * Does nothing while the camera is not open; the result arrives later through onPictureTaken.
     */
    public void capture() {
        preview.takePicture();
    }

    public void turnOffFlash() {
        preview.setTorch(false);
    }

    public void turnOnFlash() {
        preview.setTorch(true);
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // The camera hands the JPEG data here, and decoding and cropping are moved off the calling
        // thread.
        ThreadPoolManager.executeBackground(new PictureTakenTask(data, 1), 10);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // The null check means the overlay, tips and help button are added once, even though focus
        // can be gained many times.
        if (hasWindowFocus && cropRect == null) {
            int containerWidth = getWidth(), containerHeight = getHeight();
            float top = DensityUtils.dpToPx(getContext(), 30);
            float bottom = DensityUtils.dpToPx(getContext(), 45);
            // Frame height is the view height minus 30dp above and 45dp below, and its width is
            // 1.414 times that, centred; at 1920x1080 px with 3 px per dp: top 90, height 855,
            // width 1209.0, left 355.5, right 1564.5, bottom 945.
            float imageWidth = (containerHeight - top - bottom) * 1.414f;
            float left = (containerWidth - imageWidth) / 2;
            float right = containerWidth - left;
            bottom = containerHeight - bottom;

            cropRect = new RectF(left, top, right, bottom);

            addView(new ViewDecor(getContext(), cropRect, containerWidth, containerHeight), new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            if (!TextUtils.isEmpty(topTip)) {
                TextView title = new TextView(getContext());
                title.setText(topTip);
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.s_20sp));
                title.setTextColor(Color.WHITE);
                title.setTypeface(Typeface.DEFAULT_BOLD);
                LayoutParams advanceLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                advanceLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;

                // Puts the title 22dp below the frame's top edge, inside the frame.
                advanceLayoutParams.topMargin = (int) (cropRect.top + DensityUtils.dpToPx(getContext(), 22));
                addView(title, advanceLayoutParams);
            }
            if (!TextUtils.isEmpty(bottomTip)) {
                TextView tip = new TextView(getContext());
                tip.setText(bottomTip);
                tip.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
                tip.setTextColor(Color.WHITE);
                LayoutParams advanceLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                advanceLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;

                advanceLayoutParams.topMargin = (int) (cropRect.bottom + DensityUtils.dpToPx(getContext(), 11));
                addView(tip, advanceLayoutParams);
            }

            LayoutParams advanceLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            // The button lines up with the frame's top and starts 19dp right of its right edge,
            // measured from this view's left side because of Gravity.LEFT.
            advanceLayoutParams.topMargin = (int) cropRect.top;
            advanceLayoutParams.gravity = Gravity.LEFT;
            advanceLayoutParams.leftMargin = (int) (cropRect.right + DensityUtils.dpToPx(getContext(), 19));
            // addView throws if the view already has a parent, so the button is detached first.
            ViewParent vp = helpButton.getParent();
            if (vp instanceof ViewGroup) {
                ((ViewGroup) vp).removeView(helpButton);
            }
            addView(helpButton, advanceLayoutParams);
        }
    }

    public void setHelpClickListener(OnClickListener listener) {
        helpButton.setOnClickListener(listener);
    }

    public void setPictureTakenListener(PictureTakenListener listener) {
        pictureListener = listener;
    }

    /**
     * Maps cropRect from view pixels to picture pixels and decodes only that region of the JPEG.
     * It returns null before the first focus gain or when the decoder cannot read the data.
     */
    private Bitmap cropBitmap(byte[] data) {
        if (cropRect == null) {
            return null;
        }

        try {
            Rect cropRect2 = new Rect();
            int oritation = ImageUtils.getExifOrientation(data);
            BitmapRegionDecoder decoder;
            decoder = BitmapRegionDecoder.newInstance(data, 0, data.length, true);
            int w, h;
            // The orientation is compared as degrees; for 90 or 270 the stored sides are swapped,
            // so w and h are the upright picture's width and height.
            if (oritation % 180 == 0) {
                w = decoder.getWidth();
                h = decoder.getHeight();
            } else {
                w = decoder.getHeight();
                h = decoder.getWidth();
            }
            float sw = preview.getWidth();
            float sh = preview.getHeight();
            // Each axis is scaled by picture size over preview size: with a 1920x1080 preview and
            // a 4000x3000 upright picture, a left of 300 becomes 300*4000/1920 = 625.
            cropRect2.left = (int) (cropRect.left * w / sw);
            cropRect2.top = (int) (cropRect.top * h / sh);
            cropRect2.right = (int) (cropRect.right * w / sw);
            cropRect2.bottom = (int) (cropRect.bottom * h / sh);
            // The decoder works in stored pixels, so a rotated frame is turned back by the orientation.
            if (oritation % 360 == 90) {
                // Example for 90: with w=3000, the upright rect (300,500,2700,3500) becomes
                // (500,300,3500,2700) inside the 4000x3000 stored image.
                cropRect2.set(cropRect2.top, w - cropRect2.right, cropRect2.bottom, w - cropRect2.left);
            } else if (oritation % 360 == 270) {
                cropRect2.set(h - cropRect2.bottom, cropRect2.left, h - cropRect2.top, cropRect2.right);
            }
            int newValue = Math.min(Math.min(decoder.getWidth(), decoder.getHeight()), 2048);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = ImageUtils.calculateInSampleSize(opts, newValue, newValue);
            opts.inScaled = true;
            opts.inTargetDensity = newValue;
            // RGB_565 uses 2 bytes per pixel instead of 4, halving memory and dropping alpha.
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            try {
                // The finally block recycles the decoder whether decodeRegion returns or throws.
                return decoder.decodeRegion(cropRect2, opts);
            } finally {
                decoder.recycle();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
