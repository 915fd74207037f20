/*
 * Shows the signed-in user's phone number and round avatar, and lets the user replace the avatar.
 * Tapping the avatar area opens a bottom dialog offering camera or gallery. Either path comes back
 * through onActivityResult, which sends the chosen image to Crop with a fixed cache file as the
 * destination; a successful crop then starts the upload. mHeadPicFile and mCurrentFilePath carry
 * state between these steps, so takePhoto must run before its camera result is handled. Phone and
 * avatar are reloaded in every onResume.
 */
package cmt.bratavik.com.lite.module;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;

import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.database.UserInfo;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.CircleCropTransform;
import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.FileUtils;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.util.UserSessionManager;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.sql.SQLException;

public class OldPersonalCenterActivity extends BaseActivity {

    /**
     * The view fields are set by OldPersonalCenterActivity_ViewBinding and reset to null by its
     * unbind.
     */
    ImageView mHeadPic;
    TextView mPhone;
    private Context mContext;
    RequestOptions mRequestOptions;
    /**
     * This is the crop destination. It is set when a gallery or camera result arrives and read
     * when the crop result arrives; the upload only happens while it is non-null.
     */
    private File mHeadPicFile;

    public static final int REQUEST_CODE_IMAGE_SELECT = 1;
    /**
     * Request codes 1 for the gallery and 2 for the camera tell the two results apart in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_TAKE_PHOTO = REQUEST_CODE_IMAGE_SELECT + 1;
    Dialog mSelectModelDialog;
    /**
     * Holds the absolute path of the timestamped JPEG that the camera writes to; the camera branch
     * of onActivityResult rebuilds its source URI from it.
     */
    private String mCurrentFilePath;

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.personal_center);
    }

    @Override
    protected void titleLeftBtnOnClick() {
        finish();
    }

    @Override
    protected void titleRightBtnOnClick() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center_old);
        mContext = this;
        // Built once and reused by every reload; the default head image shows both while the
        // avatar loads and when the load fails.
        mRequestOptions = new RequestOptions().circleCrop().placeholder(R.mipmap.ic_user_head_default).error(R.mipmap.ic_user_head_default)
                .priority(Priority.HIGH).transform(new Transformation[]{new CircleCropTransform()});
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, and not only in onCreate, refreshes the phone and avatar each time the
        // screen comes back to the front, for example after ModifyPhoneActivity.
        initData();
    }

    private void initData() {
        // Expects a signed-in user, because the phone and head URL are read from the current
        // session.
        UserInfo userInfo = UserSessionManager.getCurrentUser();
        mPhone.setText(userInfo.getPhone());
        RequestBuilder<Drawable> load = Glide.with(this).load(userInfo.getHeadUrl());
        load.apply(mRequestOptions);
        load.into(mHeadPic);
    }


    void onModifyHeadPicClicked() {
        showPhotoSelectDialog();
    }

    final void selectPhoto() {
        // Nothing happens when no pictures directory is available.
        File picturesDirectory = FileUtils.getPicturesDirectory();
        if (picturesDirectory != null) {
            File mediaFile = new File(picturesDirectory, System.currentTimeMillis()
                    + ".jpg");
            mCurrentFilePath = mediaFile.getAbsolutePath();
            // The picked image's URI comes back in the result data, and onActivityResult crops
            // from that URI.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_CODE_IMAGE_SELECT);
        }
    }

    private void showPhotoSelectDialog() {
        // Any open dialog is dismissed and dropped first, so repeated taps never stack two
        // dialogs.
        if (mSelectModelDialog != null && mSelectModelDialog.isShowing()) {
            mSelectModelDialog.dismiss();
            mSelectModelDialog = null;
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_window, null);
        mSelectModelDialog = new Dialog(mContext, R.style.time_dialog);
        mSelectModelDialog.setCancelable(false);
        mSelectModelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mSelectModelDialog.setContentView(view);
        mSelectModelDialog.setCanceledOnTouchOutside(true);

        Window window = mSelectModelDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Bottom gravity plus full screen width make the dialog span the bottom edge of the
        // screen.
        lp.width = displayMetrics.widthPixels;
        window.setAttributes(lp);
        // Each button gets a listener that holds this activity; the camera, gallery and cancel
        // choices go on from there.
        view.findViewById(R.id.pop_camera).setOnClickListener(new CameraPermissionClickListener(this));
        view.findViewById(R.id.pop_pic).setOnClickListener(new SelectPhotoClickListener(this));
        view.findViewById(R.id.pop_cancel).setOnClickListener(new DismissDialogClickListener(this));
        mSelectModelDialog.show();
        VdsAgent.showDialog(mSelectModelDialog);

    }

    final void takePhoto() {
        // Without a usable camera it shows a toast and starts nothing.
        if (!CommonUtils.isCameraAvailable()) {
            CommonUtils.showToast(mContext, mContext.getString(R.string.cannot_open_camera));
            return;
        }

        File picturesDirectory = FileUtils.getPicturesDirectory();
        if (picturesDirectory != null) {
            File mediaFile = new File(picturesDirectory, System.currentTimeMillis()
                    + ".jpg");
            mCurrentFilePath = mediaFile.getAbsolutePath();
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri outputUri;
            // From API 24, giving a file URI to another app throws FileUriExposedException. A
            // FileProvider content URI is used instead, and the camera app gets read and write
            // grants. The authority string must match a provider declared for the app, or
            // getUriForFile throws.
            if (Build.VERSION.SDK_INT >= 24) {
                outputUri = FileProvider.getUriForFile(this, "com.chinawayltd.wlhy.hailuuo", mediaFile);
                cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                outputUri = Uri.fromFile(mediaFile);
            }
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            startActivityForResult(cameraIntent, REQUEST_CODE_TAKE_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results fall through and nothing is done.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_IMAGE_SELECT) {
                Uri sourceUri = data.getData();
                // The picked URI is cropped into cache/cropped.jpg, which overwrites any earlier
                // crop.
                mHeadPicFile = new File(getCacheDir(), "cropped.jpg");
                Uri destUrl = Uri.fromFile(mHeadPicFile);
                Crop.of(sourceUri, destUrl)
                        .start(this);
            } else if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
                mHeadPicFile = new File(getCacheDir(), "cropped.jpg");
                Uri destUrl = Uri.fromFile(mHeadPicFile);
                Uri sourceUri;
                // The source URI is built the same way takePhoto built the output URI, so the crop
                // reads the file the camera wrote.
                if (Build.VERSION.SDK_INT >= 24) {
                    sourceUri = FileProvider.getUriForFile(this, "com.chinawayltd.wlhy.hailuuo", new File(mCurrentFilePath));
                } else {
                    sourceUri = Uri.fromFile(new File(mCurrentFilePath));
                }
                Crop.of(sourceUri, destUrl)
                        .start(this);
            } else if (requestCode == Crop.REQUEST_CROP) {
                // When the crop finishes, the cropped file is uploaded; an SQLException from
                // uploadHeadPic is logged, not shown to the user.
                if (mHeadPicFile != null) {
                    try {
                        uploadHeadPic();
                    } catch (SQLException e) {
                        Logger.errorWithThrowable(TAG, "got SQLException when uploadHeadPic", e);
                    }
                }
            }
        }
    }

    private void uploadHeadPic() throws SQLException {
        // The loading dialog opens before the request. HeadPicUploadConsumer receives the success
        // outcome and PersonalCenterErrorConsumer receives the failure outcome.
        showLoadingDialog();
        RequestUtils.uploadHeadPic(mHeadPicFile, new HeadPicUploadConsumer(this), new PersonalCenterErrorConsumer(this));
    }

    void onModifyPhoneClicked() {
        Intent intent = new Intent(this, ModifyPhoneActivity.class);
        startActivity(intent);
    }
}
