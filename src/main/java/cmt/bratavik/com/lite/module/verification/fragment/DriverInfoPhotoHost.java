/*
 * Adapts DriverInfoFragment to the CertPhotoPresenter.PhotoView2 callbacks. View getters return
 * the fragment's bound image views, which are null once its binding has been unbound. The URI and
 * type accessors read or write fields of the DriverBundle returned by the fragment's getPayload(),
 * so the payload must be a DriverBundle or the casts throw. Uploads, activity starts and licence
 * recognition are passed straight through to the fragment.
 */
package cmt.bratavik.com.lite.module.verification.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import cmt.bratavik.com.lite.module.verification.presenter.CertPhotoPresenter;
import cmt.bratavik.com.lite.module.verification.presenter.PhotoUploadHelper;
import cmt.bratavik.com.lite.module.verification.parcel.DriverBundle;
import cmt.bratavik.com.lite.oss.OssAsynUploader;

// Gives the photo presenter access to the driver form's views and stored photo state.
class DriverInfoPhotoHost implements CertPhotoPresenter.PhotoView2 {

    final DriverInfoFragment fragment;

    DriverInfoPhotoHost(DriverInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public OssAsynUploader getUploader() {
        return fragment.uploader;
    }

    @Override
    public Uri toBackUri(Uri uri) {
        // Stores uri as licenseBackUri and returns the same value through the assignment, so the
        // caller can use the stored URI directly.
        DriverBundle bundle = (DriverBundle) fragment.getPayload();
        return bundle.licenseBackUri = uri;
    }

    @Override
    public void setPhotoUri(Uri uri) {
        DriverBundle bundle = (DriverBundle) fragment.getPayload();
        // setPhotoUri and getCameraUri share licenseFrontUri, so whatever is set here is what
        // getCameraUri returns later.
        bundle.licenseFrontUri = uri;
    }

    @Override
    public ImageView getDriverImageView() {
        return fragment.mDriverCardPhoto;
    }

    @Override
    public Uri getCameraUri() {
        DriverBundle bundle = (DriverBundle) fragment.getPayload();
        return bundle.licenseFrontUri;
    }

    @Override
    public ImageView getFrontImageView() {
        return fragment.mIdCardFrontPhoto;
    }

    @Override
    public Context getContext() {
        // Uses the hosting activity as context, which is null while the fragment is not attached.
        return fragment.getActivity();
    }

    @Override
    public int getPhotoType() {
        DriverBundle bundle = (DriverBundle) fragment.getPayload();
        // The photo type is the bundle's status field, the same field that setCurrentType writes.
        return bundle.status;
    }

    @Override
    public Uri toFrontUri(Uri uri) {
        DriverBundle bundle = (DriverBundle) fragment.getPayload();
        // Writes otherUri, not licenseFrontUri, and returns the stored value.
        return bundle.otherUri = uri;
    }

    @Override
    public ImageView getBackImageView() {
        return fragment.mIdCardBackPhoto;
    }

    @Override
    public void handleDriverPhoto(Uri uri) {
        fragment.recognizeDrivingLicense(uri);
    }

    @Override
    public DriverInfoFragment getHost() {
        return fragment;
    }

    @Override
    public void setCurrentType(int type) {
        DriverBundle bundle = (DriverBundle) fragment.getPayload();
        bundle.status = type;
    }

    @Override
    public Uri toDriverUri(Uri uri) {
        DriverBundle bundle = (DriverBundle) fragment.getPayload();
        // Stores uri as the bundle's photoUri and returns it through the assignment.
        return bundle.photoUri = uri;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void notifyChanged() {
        // Change notification is handed to PhotoUploadHelper.reset with this host rather than
        // updating views here.
        PhotoUploadHelper.reset(this);
    }
}
