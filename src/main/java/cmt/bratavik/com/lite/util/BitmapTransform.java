/*
 * Adapts Glide's Transformation contract for bitmaps so that subclasses only implement the
 * five-argument transform. The public transform rejects invalid sizes and resolves Glide's
 * original-size marker to the bitmap's real dimensions. It then hands the bitmap to the subclass
 * with the application context and Glide's BitmapPool. A new bitmap gets wrapped in a pooled
 * resource, and an unchanged one reuses the incoming resource.
 */
package cmt.bratavik.com.lite.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

public abstract class BitmapTransform implements Transformation<Bitmap> {

    @Override
    public final Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        if (!Util.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or height:"
                    + " " + outHeight + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }
        BitmapPool pool = Glide.get(context).getBitmapPool();
        Bitmap toTransform = resource.get();
        // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the source bitmap's own width and
        // height are used instead.
        int targetWidth = outWidth == Integer.MIN_VALUE ? toTransform.getWidth() : outWidth;
        int targetHeight = outHeight == Integer.MIN_VALUE ? toTransform.getHeight() : outHeight;
        Bitmap transformed = transform(context.getApplicationContext(), pool, toTransform, targetWidth, targetHeight);

        final Resource<Bitmap> result;
        // When the subclass returns a different bitmap, it is wrapped in a resource tied to the
        // pool so Glide can recycle it later. When the same bitmap comes back, the original
        // resource is returned unchanged.
        if (!toTransform.equals(transformed)) {
            result = BitmapResource.obtain(transformed, pool);
        } else {
            result = resource;
        }

        return result;
    }

    protected abstract Bitmap transform(Context context, BitmapPool pool, Bitmap toTransform,
                                        int outWidth, int outHeight);
}
