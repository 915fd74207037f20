/*
 * Bottom sheet that offers two ways to get an image file path. The camera option asks for camera
 * permission, starts a capture and keeps the path returned by CommonUtils.takePhotoInternal. The
 * gallery option opens a chooser for picking a picture. onActivityResult matches the request code,
 * checks the result, turns it into a path or shows an error dialog, and passes the path to the
 * listener. The sheet never dismisses itself after either action.
 */
package cmt.bratavik.com.lite.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import cmt.bratavik.com.lite.ui.dialog.CustomDialog;
import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.DialogHelper;

import com.chinawayltd.wlhy.hailuuo.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class PhotoSelectDialogFragment extends BottomSheetDialogFragment
{
	/**
	 * Request codes that onActivityResult uses to tell the two flows apart.
	 */
	private static final int REQUEST_CAPTURE_IMAGE = 1001;
	private static final int REQUEST_SELECT_PICTURE = 1002;

	private RxPermissions permissions;
	private Context context;
	/**
	 * Set when permission is granted and read when the capture result arrives; null at that point
	 * leads to the camera error dialog.
	 */
	String cameraPhotoPath;
	CustomDialog loadingDialog;

	private OnPhotoSelectedListener listener;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		context = getContext();

		// The host context must be an Activity for this cast; a new RxPermissions is created each
		// time the dialog is created.
		this.permissions = new RxPermissions((Activity) getContext());
		BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
		dialog.setContentView(R.layout.dialog_photo_select);

		dialog.findViewById(R.id.capture_opt).setOnClickListener(v -> {
			requestCameraPermission();
		});

		dialog.findViewById(R.id.gallery_opt).setOnClickListener(v -> {

			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			Intent chooser = Intent.createChooser(intent, getString(R.string.select_picture));
			// Started from the fragment so the result comes back to this fragment's
			// onActivityResult.
			PhotoSelectDialogFragment.this.startActivityForResult(chooser, REQUEST_SELECT_PICTURE);


		});

		return dialog;
	}

	final void requestCameraPermission()
	{
		// If permission is denied, nothing happens and the sheet stays open.
		this.permissions.request(new String[]{Manifest.permission.CAMERA}).subscribe((granted) -> {
			if (granted)
			{
				cameraPhotoPath = CommonUtils.takePhotoInternal(() -> context,
						intent -> startActivityForResult(intent, REQUEST_CAPTURE_IMAGE));
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{
			case REQUEST_CAPTURE_IMAGE:
				// A cancelled capture returns quietly without calling the listener.
				if (resultCode != Activity.RESULT_OK) return;
				if (cameraPhotoPath == null)
				{
					DialogHelper.showHardwareErrorDialog(context, R.string.take_picture_failure, R.string.camera_error);
					return;
				}
				if (listener != null)
				{
					listener.onPhotoSelected(cameraPhotoPath);
				}
				break;

			case REQUEST_SELECT_PICTURE:
				// A missing intent or Uri is handled like a cancel.
				if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null)
					return;
				// A Uri that cannot be mapped to a path gives null and the album error dialog.
				String filePath = CommonUtils.getRealPathFromUri(context, data.getData());
				if (filePath == null)
				{
					DialogHelper.showHardwareErrorDialog(context, R.string.cannot_open_album, R.string.cannot_use_album_msg);
					return;
				}
				if (listener != null)
				{
					listener.onPhotoSelected(filePath);
				}
				break;
		}
	}

	/**
	 * Optional; with no listener, results are still checked but then dropped.
	 */
	public void setOnPhotoSelectedListener(OnPhotoSelectedListener listener)
	{
		this.listener = listener;
	}

	public interface OnPhotoSelectedListener
	{
		void onPhotoSelected(String filePath);
	}

}
