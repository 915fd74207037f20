/*
 * Static helpers over a PhotoView2: uploadUri converts a URI with the view's toBackUri and hands
 * it to the view's uploader.
 */
package cmt.bratavik.com.lite.module.verification.presenter;

import android.net.Uri;

/**
 * Photo上传助手类.
 */

public final class PhotoUploadHelper {

    public static void reset(CertPhotoPresenter.PhotoView2 v) {
    }

    public static void uploadUri(CertPhotoPresenter.PhotoView2 v, Uri uri) {
        v.getUploader().requestUpload(v.toBackUri(uri));
    }
}
