/*
 * Crops each bitmap to a centred circle with Glide's circle crop; the class has no settings, so
 * equality, hash and disk cache key all come from the one ID string.
 */
package cmt.bratavik.com.lite.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that crops an image to a centred circle of the target size.
 */
public class CircleCropTransform extends BitmapTransform {

    private static final String ID = "cmt.bratavik.com.lite.util.CircleCropTransform.1";

    @Override
    protected Bitmap transform(Context context, BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal, so Glide can reuse a result made by one for another.
        return o instanceof CircleCropTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Changing ID gives a new key, so results cached on disk under the old key no longer
        // match.
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
    }
}
