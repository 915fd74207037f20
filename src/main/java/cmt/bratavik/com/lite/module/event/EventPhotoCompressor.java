/*
 * Rx mapping step that shrinks the photo at EventEditActivity.mCurrentFilePath, saves it back and
 * returns the saved path.
 */
package cmt.bratavik.com.lite.module.event;

import android.graphics.Bitmap;

import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.FileUtils;
import cmt.bratavik.com.lite.util.ImageUtils;

import io.reactivex.functions.Function;

/**
 * Compress photo
 */
class EventPhotoCompressor implements Function<String, String> {
    private final EventEditActivity activity;

    EventPhotoCompressor(EventEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public String apply(String s) throws Exception {
        // The input string is ignored. The source is always the activity's mCurrentFilePath, which
        // is decoded with sampling against the screen width and height and then compressed with a
        // target of 800.0.
        Bitmap bitmap = ImageUtils.compressToSize(ImageUtils.decodeSampledBitmap(activity.mCurrentFilePath, CommonUtils.getScreenWidth(activity), CommonUtils.getScreenHeight(activity)), 800.0);
        // mCurrentFilePath is replaced by the path saveBitmap returns, so later steps see the
        // compressed file.
        activity.mCurrentFilePath = FileUtils.saveBitmap(bitmap, activity.mCurrentFilePath);
        return activity.mCurrentFilePath;
    }
}
