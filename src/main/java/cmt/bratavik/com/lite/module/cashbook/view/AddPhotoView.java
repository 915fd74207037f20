/*
 * A LinearLayout that holds photo file paths in a three-column grid and lets the user add, remove
 * and view them. PhotoAdapter draws photoList and reports add, delete and photo taps back to this
 * view through the two listener interfaces it implements. A tap on the add cell either goes
 * straight to the camera permission request or, when gallery selection is enabled, first shows a
 * choice dialog at the bottom of the screen. The public methods addCapturedPhoto and
 * addPhotoFromAlbum decode, shrink, save and append an image, then push the whole list back into
 * the adapter. The context must be an Activity, because both the constructor and onPhotoClick cast
 * it.
 */
package cmt.bratavik.com.lite.module.cashbook.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cmt.bratavik.com.lite.module.DisplayPhotoActivity;
import cmt.bratavik.com.lite.module.cashbook.adapter.PhotoAdapter;
import cmt.bratavik.com.lite.ui.dialog.CustomDialog;
import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.DialogHelper;
import cmt.bratavik.com.lite.util.FileUtils;
import cmt.bratavik.com.lite.util.ImageUtils;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来添加图片的视图
 */
public class AddPhotoView extends LinearLayout implements PhotoAdapter.PhotoActionListener, PhotoAdapter.OnPhotoClickListener {

    /**
     * Backing list handed to photoAdapter in the constructor. Every change here is followed by
     * setPhotos so the grid stays in step with it.
     */
    private List<String> photoList = new ArrayList<String>();
    private PhotoAdapter photoAdapter;
    private RecyclerView photoRecycler;
    Context context;
    /**
     * Target file path for a captured photo, which must be set before addCapturedPhoto or
     * addPhotoFromAlbum runs. addCapturedPhoto overwrites it with saveBitmap's result, which may
     * be null.
     */
    public String photoPath;
    CustomDialog photoDialog;
    Dialog selectDialog;
    private RxPermissions permissionRequester;
    //决定是否显示从相册选择图片
    private boolean canSelectFromGallery;
    /**
     * Optional. When set, the choice dialog shows this text in its content_reminder view.
     */
    private ReminderTextProvider reminderDelegate;

    public interface ReminderTextProvider {
        String getReminderText();
    }

    public List<String> getPhotoList() {
        return photoList;
    }

    public void setCanSelectFromGallery(boolean canSelectFromGallery) {
        this.canSelectFromGallery = canSelectFromGallery;
    }

    public void setReminderDelegate(ReminderTextProvider reminderDelegate) {
        this.reminderDelegate = reminderDelegate;
    }

    /**
     * Builds the capture-or-gallery dialog from photo_select_dialog, pins it to the bottom of the
     * screen and stretches it to the full display width. The later setCanceledOnTouchOutside(true)
     * lets a touch outside the dialog dismiss it. Both option listeners receive this view so they
     * can call back into it.
     */
    private void showPhotoSelectDialog() {
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.photo_select_dialog, null);
        if (reminderDelegate != null) {
            View reminderView = dialogView.findViewById(R.id.content_reminder);
            reminderView.setVisibility(VISIBLE);
            // Reports the visibility change to the GrowingIO VdsAgent, mirroring the setVisibility
            // call above. The same pairing is used throughout these views.
            VdsAgent.onSetViewVisibility(reminderView, VISIBLE);
            TextView contentView = (TextView) dialogView.findViewById(R.id.content_reminder);
            contentView.setText(reminderDelegate.getReminderText());
        }
        selectDialog = new Dialog(context, R.style.time_dialog);
        selectDialog.setCancelable(false);
        selectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        selectDialog.setContentView(dialogView);
        selectDialog.setCanceledOnTouchOutside(true);

        // 设置contentView所在布局的大小
        Window dialogWindow = selectDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        // The width of the default display in pixels becomes the dialog width. For example, on a
        // screen 1080 pixels wide, lp.width is set to 1080.
        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics d = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(d);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = d.widthPixels;
        dialogWindow.setAttributes(lp);

        dialogView.findViewById(R.id.capture_opt).setOnClickListener(new DismissOnClickListener(this));

        dialogView.findViewById(R.id.gallery_opt).setOnClickListener(new CameraPickClickListener(this));
        selectDialog.show();
        VdsAgent.showDialog(selectDialog);
    }

    /**
     * Asks RxPermissions for the CAMERA permission. The granted or denied result goes to
     * PermissionConsumer, which holds this view.
     */
    final void requestCameraPermission() {
        permissionRequester.request(
                new String[]{"android.permission.CAMERA"}
        ).subscribe(new PermissionConsumer(this));
    }

    /**
     * Decodes the file at photoPath, downsampled toward the screen size, compresses it with
     * compressToSize(800.0) and saves it back to photoPath. If the decode or the save fails, the
     * take-picture error dialog appears and nothing is added.
     */
    public void addCapturedPhoto() {
        Bitmap bitmap = ImageUtils.decodeSampledBitmap(photoPath, CommonUtils.getScreenWidth(context), CommonUtils.getScreenHeight(context));
        if (bitmap == null) {
            DialogHelper.showHardwareErrorDialog(context, R.string.take_picture_failure, R.string.camera_error);
            return;
        }
        bitmap = ImageUtils.compressToSize(bitmap, 800.0);
        photoPath = FileUtils.saveBitmap(bitmap, photoPath);
        // photoPath now holds the return value of saveBitmap, so a failed save leaves it null for
        // any later call.
        if (photoPath != null) {
            photoList.add(photoPath);
            photoAdapter.setPhotos(photoList);
        } else {
            DialogHelper.showHardwareErrorDialog(context, R.string.take_picture_failure, R.string.camera_error);
        }
    }

    public AddPhotoView(Context context) {
        this(context, null);
    }


    /**
     * Inflates the layout into this view, routes the adapter's callbacks here and lays the photos
     * out three per row. RxPermissions is built from the context cast to Activity, so any other
     * kind of Context throws a ClassCastException at this point.
     */
    public AddPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.add_photo_view_layout, this);
        photoRecycler = (RecyclerView) findViewById(R.id.add_photo_list);
        photoAdapter = new PhotoAdapter(this.context, photoList, true);
        photoAdapter.setOnPhotoActionListener(this);
        photoAdapter.setOnPhotoClickListener(this);
        photoRecycler.setLayoutManager(new GridLayoutManager(this.context, 3));
        photoRecycler.setAdapter(photoAdapter);
        permissionRequester = new RxPermissions((Activity) context);
    }

    /**
     * A null argument clears the current list in place. A non-null list replaces it by reference,
     * so later adds and deletes here also change the caller's list.
     */
    public void setPhotoList(List<String> photos) {
        if (photos == null) {
            photoList.clear();
        } else {
            photoList = photos;
        }
        photoAdapter.setPhotos(photoList);
    }

    /**
     * Same decode, compress and save steps as addCapturedPhoto, but the source is the album file
     * at fromPath. The output is written to the current photoPath, which this method leaves
     * unchanged, and the returned path is appended.
     */
    public void addPhotoFromAlbum(String fromPath) {
        Bitmap bitmap = ImageUtils.decodeSampledBitmap(fromPath, CommonUtils.getScreenWidth(context), CommonUtils.getScreenHeight(context));
        if (bitmap == null) {
            DialogHelper.showHardwareErrorDialog(context, R.string.cannot_open_album, R.string.cannot_use_album_msg);
            return;
        }
        bitmap = ImageUtils.compressToSize(bitmap, 800.0);
        String path = FileUtils.saveBitmap(bitmap, photoPath);
        if (path != null) {
            photoList.add(path);
            photoAdapter.setPhotos(photoList);
        } else {
            DialogHelper.showHardwareErrorDialog(context, R.string.cannot_open_album, R.string.cannot_use_album_msg);
        }
    }

    @Override
    public void onAddClick() {
        // When gallery selection is off, the dialog is skipped and the camera permission request
        // starts at once.
        if (canSelectFromGallery) {
            showPhotoSelectDialog();
        } else {
            requestCameraPermission();
        }
    }

    @Override
    public void onDeleteClick(int toBeRemoved) {
        // toBeRemoved is a position in photoList. List.remove(int) throws
        // IndexOutOfBoundsException when it is out of range.
        photoList.remove(toBeRemoved);
        photoAdapter.setPhotos(photoList);
    }

    @Override
    public void onPhotoClick(View v, int index) {
        // Opens the full-screen viewer at the tapped index with deletion allowed. The result
        // returns to the Activity under request code 1003.
        Intent intent = new Intent(context, DisplayPhotoActivity.class);
        intent.putExtra("photo_list", (ArrayList) photoList);
        intent.putExtra("current_index", index);
        intent.putExtra("can_delete", true);
        intent.putExtra("title_prefix", context.getString(R.string.bill_photo));
        ((Activity) context).startActivityForResult(intent, 1003);
    }

}
