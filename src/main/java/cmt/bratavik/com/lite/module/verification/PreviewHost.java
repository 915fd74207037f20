/*
 * Adapts CertVerifyPreviewActivity to the CertPhotoPresenter.PhotoView2 interface, so the
 * presenter can read and write the activity's photo state without depending on the activity class.
 * Every getter and setter goes straight to an activity field: the uploader, the selected photo
 * type, the camera URI, and the three card URIs and image views. As a result, the presenter and
 * the activity share a single copy of that state. Because getPhotoType and getCameraUri read
 * exactly what setCurrentType and setPhotoUri wrote, those setters must run before a photo result
 * is read back.
 */
package cmt.bratavik.com.lite.module.verification;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import cmt.bratavik.com.lite.module.verification.presenter.CertPhotoPresenter;
import cmt.bratavik.com.lite.module.verification.presenter.PhotoUploadHelper;
import cmt.bratavik.com.lite.oss.OssAsynUploader;

class PreviewHost implements CertPhotoPresenter.PhotoView2 {
    final CertVerifyPreviewActivity activity;

    PreviewHost(CertVerifyPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void notifyChanged() {
        // Delegates to invalidateNextVerify so the activity can re-evaluate its next step after a
        // photo changes.
        this.activity.invalidateNextVerify();
    }
    @Override
    public CertVerifyPreviewActivity getHost() {
        return this.activity;
    }
    @Override
    public Context getContext() {
        // The activity itself serves as the Context, so intents and resources resolve against the
        // live screen.
        return this.activity;
    }
    @Override
    public OssAsynUploader getUploader() {
        return this.activity.mUploader;
    }
    @Override
    public int getPhotoType() {
        // Reads the same activity field that setCurrentType writes, so the value survives a camera
        // or crop round trip.
        return this.activity.mCurrentSelectType;
    }
    @Override
    public void setPhotoUri(Uri uri) {
        // The URI is kept on the activity rather than in this adapter, which is why getCameraUri
        // returns the same value even across calls.
        this.activity.mTakePhotoUri = uri;
    }
    @Override
    public Uri getCameraUri() {
        return this.activity.mTakePhotoUri;
    }
    @Override
    public void setCurrentType(int type) {
        this.activity.mCurrentSelectType = type;
    }
    /**
     * Each to*Uri stores the URI on the activity and returns it unchanged, so callers can chain.
     * As in the presenter's other host, toDriverUri takes the ID back and toBackUri the driver's
     * licence (through PhotoUploadHelper).
     */
    @Override
    public Uri toFrontUri(Uri uri) {
        this.activity.mCardFrontUri = uri;
        return uri;
    }
    @Override
    public Uri toBackUri(Uri uri) {
        this.activity.mDriverCardUri = uri;
        return uri;
    }
    @Override
    public Uri toDriverUri(Uri uri) {
        this.activity.mCardBackUri = uri;
        return uri;
    }
    @Override
    public ImageView getFrontImageView() {
        return this.activity.mIdCardFront;
    }
    @Override
    public ImageView getBackImageView() {
        return this.activity.mIdCardBack;
    }
    @Override
    public ImageView getDriverImageView() {
        return this.activity.mDriverCard;
    }

    @Override
    public void startActivityForResult(Intent cropIntent, int requestCode) {
        // Launching from the activity means the result is delivered to the activity's
        // onActivityResult, not to the presenter.
        this.activity.startActivityForResult(cropIntent, requestCode);
    }

    @Override
    public void handleDriverPhoto(Uri uri) {
        // Passes this host rather than the activity, so the helper works only through the
        // PhotoView2 interface.
        PhotoUploadHelper.uploadUri(this, uri);
    }
}
