/*
 * Draws the source image through a shader onto a same-size bitmap, inside a rounded rectangle
 * inset by margin whose corners are rounded or square as cornerType decides. roundedCorners turns
 * cornerType into four flags, transform turns them into radii, and radius, margin and cornerType
 * together form equality, hash and disk cache key, so two transforms with the same three values
 * share cached results.
 */
package cmt.bratavik.com.lite.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners of an image (radius in pixels), inset by margin;
 * cornerType picks which corners are rounded.
 */
public class CornerTransformation extends BitmapTransform {

    private static final String ID = "cmt.bratavik.com.lite.util.CornerTransformation.1";

    public enum CornerType {
        ALL,
        TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT,
        TOP, BOTTOM, LEFT, RIGHT,
        OTHER_TOP_LEFT, OTHER_TOP_RIGHT, OTHER_BOTTOM_LEFT, OTHER_BOTTOM_RIGHT,
        DIAGONAL_FROM_TOP_LEFT, DIAGONAL_FROM_TOP_RIGHT
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public CornerTransformation(int radius, int margin) {
        this(radius, margin, CornerType.ALL);
    }

    public CornerTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(Context context, BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The output keeps the source size; outWidth and outHeight are not used.
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints source pixels at their own positions, so the path only decides which
        // of them are drawn; nothing is drawn outside it.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        // corners in the order top-left, top-right, bottom-right, bottom-left
        boolean[] round = roundedCorners();
        float[] radii = new float[8];
        // addRoundRect takes an x and a y radius per corner; e.g. radius 20 with round
        // {true,false,true,false} gives {20,20,0,0,20,20,0,0}, rounding top-left and bottom-right
        // only.
        for (int i = 0; i < 4; i++) {
            radii[2 * i] = radii[2 * i + 1] = round[i] ? radius : 0;
        }
        Path path = new Path();
        // With margin 5 on a 100x80 image the shape spans 5 to 95 across and 5 to 75 down, leaving
        // a 5-pixel border undrawn.
        path.addRoundRect(new RectF(margin, margin, width - margin, height - margin), radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
        return bitmap;
    }

    private boolean[] roundedCorners() {
        // The enum ordinal is mapped through PositionSwitchMap to a case number; each case lists
        // flags for top-left, top-right, bottom-right and bottom-left, so case 8 rounds the left
        // side and case 14 one diagonal.
        switch (PositionSwitchMap.CORNER_TYPE_SWITCH_MAP[cornerType.ordinal()]) {
            case 1:
                return new boolean[]{true, true, true, true};
            case 2:
                return new boolean[]{true, false, false, false};
            case 3:
                return new boolean[]{false, true, false, false};
            case 4:
                return new boolean[]{false, false, false, true};
            case 5:
                return new boolean[]{false, false, true, false};
            case 6:
                return new boolean[]{true, true, false, false};
            case 7:
                return new boolean[]{false, false, true, true};
            case 8:
                return new boolean[]{true, false, false, true};
            case 9:
                return new boolean[]{false, true, true, false};
            case 10:
                return new boolean[]{false, true, true, true};
            case 11:
                return new boolean[]{true, false, true, true};
            case 12:
                return new boolean[]{true, true, true, false};
            case 13:
                return new boolean[]{true, true, false, true};
            case 14:
                return new boolean[]{true, false, true, false};
            case 15:
                return new boolean[]{false, true, false, true};
            // Any number outside 1 to 15 leaves all four corners square.
            default:
                return new boolean[]{false, false, false, false};
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransformation
                && ((CornerTransformation) o).radius == radius
                && ((CornerTransformation) o).margin == margin
                && ((CornerTransformation) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // For radius 20, margin 5 and ordinal 0 this is ID.hashCode() + 200000 + 500.
        return ID.hashCode() + radius * 10000 + margin * 100 + cornerType.ordinal() * 10;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The three values are appended to ID as text, e.g. radius 20, margin 5 and ALL add
        // "205ALL".
        messageDigest.update((ID + radius + margin + cornerType).getBytes(StandardCharsets.UTF_8));
    }
}
