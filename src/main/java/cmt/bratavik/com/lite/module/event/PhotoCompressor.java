/*
 * Serves as an RxJava mapping step for the photo just taken. It ignores its input path and works
 * from the activity's mCurrentFilePath, then writes the saved result back to that field and
 * returns it.
 */
package cmt.bratavik.com.lite.module.event;

import android.graphics.Bitmap;

import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.FileUtils;
import cmt.bratavik.com.lite.util.ImageUtils;

import io.reactivex.functions.Function;

/** Scales the current photo to the screen, compresses it and saves it back to the same path. */
class PhotoCompressor implements Function<String, String> {
  final EventReportActivity activity;

  PhotoCompressor(EventReportActivity activity) {
    this.activity = activity;
  }

  @Override
  public String apply(String path)
      throws Exception {
    // The source is mCurrentFilePath, set by the camera handler, not the path argument, decoded
    // with the screen width and height as bounds.
    Bitmap bitmap = ImageUtils.decodeSampledBitmap(activity.mCurrentFilePath,
        CommonUtils.getScreenWidth(activity), CommonUtils.getScreenHeight(activity));
    bitmap = ImageUtils.compressToSize(bitmap, 800.0);
    // The path returned by saveBitmap replaces the field and is also the function's output.
    activity.mCurrentFilePath = FileUtils.saveBitmap(bitmap, activity.mCurrentFilePath);

    return activity.mCurrentFilePath;
  }
}
