/*
 * Shows a full-screen dialog with the driver's name, phone and a QR code, and lets the user share
 * or save a picture of it. onCreateDialog inflates the layout, wires the buttons and fills the
 * name and phone from the "extra.data" argument. onStart sizes the window and, once the image view
 * has been laid out, encodes the QR code on a background thread with the app icon in it. Sharing
 * stores each capture in MediaStore and records its URI in savedUris, and onDestroy deletes those
 * URIs 4000 ms after the fragment is destroyed.
 */
package cmt.bratavik.com.lite.module.main.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.thread.MainThreadHandler;
import app.thread.ThreadPoolManager;
import app.util.OptionalUtils;

import lib.qr.core.encoder.QrCodeEncoder;

import cmt.bratavik.com.lite.CmtApplication;
import cmt.bratavik.com.lite.module.main.parcel.HelpBillInfo;
import cmt.bratavik.com.lite.util.ImageUtils;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.util.QrCodeUtil;
import cmt.bratavik.com.lite.util.ShareUtils;
import cmt.bratavik.com.lite.util.ToastUtils;
import cmt.bratavik.com.lite.module.verification.entity.ContractInfo;
import cmt.bratavik.com.lite.module.verification.entity.DriverInfoEntity;

import com.bratavik.android.fragment.BaseDialogFragment;
import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.concurrent.CopyOnWriteArrayList;

public class MeQrFragment extends BaseDialogFragment implements View.OnClickListener {
	/**
	 * mView is the inflated dialog root, and captureView is the part of it whose pixels are
	 * captured for sharing and saving.
	 */
	private View mView, captureView;
	private ImageView qrCodeImage;
	/**
	 * A copy-on-write list, because URIs are added in the capture callback and read on a pool
	 * thread in onDestroy, and that loop reads a fixed snapshot.
	 */
	private CopyOnWriteArrayList<Uri> savedUris = new CopyOnWriteArrayList<>();
	
	private String driverName, driverPhone;
	
	/**
	 * A null bitmap and a failed MediaStore insert both end in the same failure toast, and neither
	 * records a URI.
	 */
	private void shareQrImage() {
		ImageUtils.captureView(getDialog().getWindow(), captureView, bitmap -> {
			if (bitmap != null) {
				ContentResolver contentResolver = getContext().getContentResolver();
				String title = getString(R.string.share_to_friend);
				// Passing null for the title and description inserts the image without either, and
				// a null result means the insert failed.
				String path = MediaStore.Images.Media.insertImage(contentResolver, bitmap, null, null);
				if (path == null) {
					showSaveFailure();
					return;
				}
				Uri uri = Uri.parse(path);
				ShareUtils.shareImage(getActivity(), title, uri);
				// The URI is recorded only after the share starts, and it is deleted later in
				// onDestroy rather than here, so the share target can still read the image.
				savedUris.add(uri);   // 记录保存过的图片，界面销毁时需删除
			} else {
				showSaveFailure();
			}
		});
	}
	
	private void showSaveFailure() {
		ToastUtils.showToast("二维码图片获取失败！");
	}
	
	// -------------------------------------- 系统回调方法 --------------------------------------
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Activity activity = getActivity();
		// Inflated with a null parent, so the layout params come from addContentView below.
		mView = activity.getLayoutInflater().inflate(R.layout.fragment_me_qr, null);
		mView.findViewById(R.id.me_qr_shared).setOnClickListener(this);
		mView.findViewById(R.id.me_qr_album).setOnClickListener(this);
		mView.findViewById(R.id.qr_code_del).setOnClickListener(this);
		// Tapping the outer container closes the dialog, just as the delete button does.
		mView.findViewById(R.id.qr_code_container).setOnClickListener(v -> {
			VdsAgent.lambdaOnClick(v);
			dismiss();
		});
		captureView = mView.findViewById(R.id.caputre_content);
		qrCodeImage = mView.findViewById(R.id.qr_code_img);
		// The arguments must hold a HelpBillInfo under "extra.data", or this line throws; only
		// driverInfo is read here, and contractInfo is read later in onStart.
		DriverInfoEntity driverInfo = ((HelpBillInfo) getArguments().getParcelable("extra.data")).driverInfo;
		// Without driverInfo, the name and phone views keep their layout defaults and both fields
		// stay null.
		if(driverInfo!=null){
			driverName = driverInfo.driverName;
			driverPhone = driverInfo.driverPhone;
		    ((TextView)mView.findViewById(R.id.qr_code_name)).setText(driverName);
            ((TextView)mView.findViewById(R.id.qr_code_phone)).setText(driverPhone);
        }
		Dialog dialog = new Dialog(activity, R.style.base_no_title_dialog_style);
		dialog.addContentView(mView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return dialog;
	}
	
	/**
	 * Returns the app icon as a Bitmap for the middle of the QR code. Below API 26 the icon is
	 * cast to BitmapDrawable. From API 26 a BitmapDrawable is unwrapped and an
	 * AdaptiveIconDrawable is drawn into a new bitmap. Any other type returns null.
	 */
	public Bitmap getAppIcon() {
		try {
			String packageName = CmtApplication.instance.getPackageName();
			Drawable drawable = CmtApplication.instance.getPackageManager().getApplicationIcon(packageName);
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
				return ((BitmapDrawable) drawable).getBitmap();
			} else if (drawable instanceof BitmapDrawable) {
				return ((BitmapDrawable) drawable).getBitmap();
			} else if (drawable instanceof AdaptiveIconDrawable) {
				// The bitmap takes the drawable's own size, so an icon that reports 192x192 gives
				// a 192x192 ARGB_8888 bitmap, with the bounds set to match.
				Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
				drawable.draw(canvas);
				return bitmap;
			}
		} catch (Exception e) {
			// Any exception, a failed cast included, is logged and then null is returned below.
			Logger.errorWithThrowable("getAppIcon", "", e);
		}
            return null;
    }
	
	// -------------------------------------- 事件监听 --------------------------------------
	
	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
			case R.id.qr_code_del:
				dismiss();
				break;
			case R.id.me_qr_shared:
				shareQrImage();
				break;
			case R.id.me_qr_album:
				// Unlike sharing, the saved copy is not added to savedUris, so onDestroy does not
				// delete it.
				ImageUtils.captureView(getDialog().getWindow(), captureView,
						bitmap -> ImageUtils.saveBitmapToGallery(bitmap, "Me_QR", true, true));
				break;
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The delete runs 4000 ms after destruction on a foreground pool thread, through the
		// application's resolver, which works whether or not the fragment is still attached.
		MainThreadHandler.postDelayed(() -> ThreadPoolManager.executeForeground(() -> {
			ContentResolver resolver = CmtApplication.instance.getContentResolver();
			for (Uri uri : savedUris) {
				resolver.delete(uri, null, null);
			}
		}), 4000);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// The window is made full screen and pinned to the top, with each step guarded by
		// OptionalUtils.ifPresent on the dialog and then on its window.
		OptionalUtils.ifPresent(getDialog(), dialog ->
				OptionalUtils.ifPresent(dialog.getWindow(), window -> {
					window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
					window.setGravity(Gravity.TOP);
				})
		);
		// Posting to qrCodeImage waits for layout, so its width and height are known when sizing
		// the QR code. Encoding runs on the background pool, and the bitmap is set back on the
		// main thread through postAtFront.
		qrCodeImage.post(() -> ThreadPoolManager.executeBackground(() -> {
			// The QR payload is built from the contract's driverCard and driverName, not from the
			// driverInfo shown in the text fields.
			ContractInfo contractInfo = ((HelpBillInfo) getArguments().getParcelable("extra.data")).contractInfo;
			Bitmap qrCode = QrCodeEncoder.createQrCode(
					QrCodeUtil.generateDriverQrcode(contractInfo.driverCard, contractInfo.driverName),
					qrCodeImage.getWidth(), qrCodeImage.getHeight(), getAppIcon());
			MainThreadHandler.postAtFront(() -> qrCodeImage.setImageBitmap(qrCode));
		}, 10));
	}
}
