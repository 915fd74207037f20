/*
 * Runs the photo step of a verification screen for three image types: 1 and 2 are the ID card
 * sides, and 3 uses the driving licence camera. Request code 1003 returns from a prompt with an
 * action and a type, which lead to the camera (1002) or the gallery (1001). The type is stored on
 * the view first and read back through getPhotoType when that result arrives. Accepted images go
 * to the uploader or to handleDriverPhoto, then to showPreview and notifyChanged. All state and UI
 * access goes through PhotoView2.
 */
package cmt.bratavik.com.lite.module.verification.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.util.OptionalUtils;

import cmt.bratavik.com.lite.module.verification.CertVerifyPromptActivity;
import cmt.bratavik.com.lite.oss.OssAsynUploader;
import cmt.bratavik.com.lite.oss.OssImageLoader;
import cmt.bratavik.com.lite.ui.activity.DrivingLicenseTakenActivity;
import cmt.bratavik.com.lite.ui.ocr.CameraActivity;
import cmt.bratavik.com.lite.util.CameraHelper;
import cmt.bratavik.com.lite.util.CommonUtils;

import com.chinawayltd.wlhy.hailuuo.R;

public class CertPhotoPresenter {
    private PhotoView2 view;


    public CertPhotoPresenter(PhotoView2 view) {
        this.view = view;
    }

    /**
     * 拍照
     *
     * @param type 拍照类型
     */
    private void captureImage(int type) {

        // Stored first so that the 1002 or 1001 handler can read it back through getPhotoType.
        view.setCurrentType(type);

        final Uri photo = CameraHelper.createPhotoUri(true);
        // The new URI goes to the view via setPhotoUri; the 1002 branch later reads the captured
        // image from getCameraUri, not from the result Intent.
        OptionalUtils.ifPresent(photo, (otherPhoto) -> {
            view.setPhotoUri(otherPhoto);

            // Types 1 and 2 open CameraActivity for the front and back of the ID card, and 3 opens
            // DrivingLicenseTakenActivity. Any other value, such as -1 from a prompt reply that
            // lacks extra.type, opens nothing.
            switch (type) {
                case 1:
                    openIdCardCamera(true, otherPhoto);
                    break;
                case 2:
                    openIdCardCamera(false, otherPhoto);
                    break;
                case 3:
                    Intent intent = new Intent(view.getContext(), DrivingLicenseTakenActivity.class);
                    intent.putExtra("key_outputFileUri", otherPhoto);
                    view.startActivityForResult(intent, 1002);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * The prompt's reply comes back under request code 1003, which onActivityResult turns into
     * captureImage or selectPhoto using the type it echoes in extra.type.
     */
    public void showPrompt(Activity activity, int type) {
        final Intent intent = new Intent(activity, CertVerifyPromptActivity.class);
        intent.putExtra("extra.type", type);
        activity.startActivityForResult(intent, 1003);
    }

    /**
     * Same as the Activity overload, but the result is delivered to the Fragment instance.
     */
    public void showPrompt(Fragment fragment, int type) {
        final Intent intent = new Intent(fragment.getActivity(), CertVerifyPromptActivity.class);
        intent.putExtra("extra.type", type);
        fragment.startActivityForResult(intent, 1003);
    }

    /**
     * 选择照片相册
     *
     * @param type 选择照片相册类型
     */
    private void selectPhoto(int type) {
        view.setCurrentType(type);
        // Unlike captureImage, this makes no type check: even -1 opens the gallery, and the 1001
        // handler then drops the result in its default case.
        final Object activity = view.getHost();
        if (activity instanceof Activity) {
            CommonUtils.pickImageFromActivity((Activity) activity, 1001);
        } else if (activity instanceof Fragment) {
            CommonUtils.pickImageFromFragment((Fragment) activity, 1001);
        } else {
            // Any host other than Activity or Fragment gets a RuntimeException, after the type has
            // already been set.
            throw new RuntimeException("not supported selectPhoto type!");
        }
    }

    /**
     * 身份证拍照
     *
     * @param isFront 是否是身份证正面
     * @param uri     保存的图片地址uri
     */
    private void openIdCardCamera(boolean isFront, Uri uri) {
        // The result returns under 1002, like the licence capture; key_contentType picks the card
        // side.
        Intent backIntent = new Intent(view.getContext(), CameraActivity.class);
        backIntent.putExtra("key_contentType", isFront ? "IDCardFront" : "IDCardBack");
        backIntent.putExtra("key_outputFileUri", uri);
        view.startActivityForResult(backIntent, 1002);
    }


    /**
     * Returns true for 1001, 1002 and 1003 even when the result is ignored (cancelled, no data,
     * unknown type), and false for any other code so the host can handle it.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            /**
             * 仅处理Photo -> Image事件.
             */
            case 1001:

                // Type 1 uploads via toFrontUri, 2 via toDriverUri, and 3 goes to
                // handleDriverPhoto, all using the URI from the result Intent.
                OptionalUtils.ifPresent(data, (Intent result) -> {
                    final Uri photo = result.getData();
                    int type = view.getPhotoType();
                    if (resultCode == Activity.RESULT_OK && photo != null) {
                        switch (type) {
                            case 1:
                                view.getUploader().requestUpload(view.toFrontUri(photo));
                                break;
                            case 2:
                                view.getUploader().requestUpload(view.toDriverUri(photo));
                                break;
                            case 3:
                                view.handleDriverPhoto(photo);
                                break;
                            default:
                                // Leaves only the lambda: the preview and notifyChanged are
                                // skipped, and the method still returns true.
                                return;
                        }
                        showPreview(type, photo);
                        view.notifyChanged();
                    }
                });
                return true;

            /**
             * 仅处理Camera -> Image事件.
             */
            case 1002:
                // The image URI comes from the view rather than from data, so this branch ignores
                // the Intent. Each case returns early unless resultCode is RESULT_OK.
                final Uri image = view.getCameraUri();
                int type = view.getPhotoType();
                switch (type) {
                    case 1:
                        if (resultCode != Activity.RESULT_OK) {
                            return true;
                        }
                        view.getUploader().requestUpload(view.toFrontUri(image));
                        break;
                    case 2:
                        if (resultCode != Activity.RESULT_OK) {
                            return true;
                        }
                        view.getUploader().requestUpload(view.toDriverUri(image));
                        break;
                    case 3:
                        if (resultCode != Activity.RESULT_OK) {
                            return true;
                        }
                        view.handleDriverPhoto(image);
                        break;
                    default:
                        return true;
                }

                // Reached only for types 1 to 3 with RESULT_OK. For example, type 2 uploads
                // toDriverUri(image), then showPreview(2, image) fills the back image view.
                showPreview(type, image);
                view.notifyChanged();
                return true;

            case 1003:

                // A cancelled prompt, a missing Intent or one without an action counts as handled
                // but does nothing.
                if (Activity.RESULT_OK != resultCode || data == null || data.getAction() == null) {
                    return true;
                }
                // The null check above keeps this String switch from throwing. Unknown actions do
                // nothing, and a missing extra.type gives -1.
                switch (data.getAction()) {
                    case "action.photo.taken":
                        captureImage(data.getIntExtra("extra.type", -1));
                        break;
                    case "action.photo.select":
                        selectPhoto(data.getIntExtra("extra.type", -1));
                }
                return true;


            default:
                break;
        }
        return false;
    }

    /**
     * @param type 预览类型
     * @param uri  预览uri
     */
    public void showPreview(int type, Uri uri) {
        // 1 fills the front view, 2 the back view and 3 the driver view. A null URI puts back that
        // slot's placeholder; otherwise OssImageLoader loads the URI string. Other types change
        // nothing.
        switch (type) {
            case 1:
                if (uri == null) {
                    view.getFrontImageView().setImageResource(R.mipmap.id_1);
                } else {
                    OssImageLoader.displayImage(view.getFrontImageView(), uri.toString());
                }
                break;
            case 2:
                if (uri == null) {
                    view.getBackImageView().setImageResource(R.mipmap.id2);
                } else {
                    OssImageLoader.displayImage(view.getBackImageView(), uri.toString());
                }
                break;
            case 3:
                if (uri == null) {
                    view.getDriverImageView().setImageResource(R.mipmap.id3);
                } else {
                    OssImageLoader.displayImage(view.getDriverImageView(), uri.toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Callbacks the presenter needs from its host screen. getPhotoType must return the value last
     * passed to setCurrentType, and getHost must be an Activity or Fragment for gallery picks.
     */
    public interface PhotoView2 {
        Uri toFrontUri(Uri uri);

        /**
         * Not called by the presenter; PhotoUploadHelper.uploadUri uses it.
         */
        Uri toBackUri(Uri uri);

        Uri toDriverUri(Uri uri);

        void handleDriverPhoto(Uri uri1);

        void startActivityForResult(Intent intent, int requestCode);

        Uri getCameraUri();

        void setPhotoUri(Uri uri);

        void setCurrentType(int type);

        OssAsynUploader getUploader();

        int getPhotoType();

        Context getContext();

        ImageView getBackImageView();

        ImageView getDriverImageView();

        ImageView getFrontImageView();

        Object getHost();

        void notifyChanged();
    }
}
