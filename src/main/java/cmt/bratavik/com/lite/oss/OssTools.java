/*
 * Uploads a content URI to object storage and looks up file information, routing results through
 * lifecycle-bound callbacks. fetchConfigAndUpload requests a signature, then uploadToOss runs on a
 * background thread. It works out the MIME type and extension, compresses the image, builds an
 * object key and posts a multipart form asynchronously, and CallbackResponseHandler reports the
 * outcome. CallbackWraper nulls its callbacks when the owner is destroyed, so late results do not
 * reach them.
 */
package cmt.bratavik.com.lite.oss;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.function.Consumer;
import app.thread.ThreadPoolManager;
import app.util.ImageUtils;
import app.util.OptionalUtils;

import cmt.bratavik.com.lite.CmtApplication;
import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.api.RxUtils;
import cmt.bratavik.com.lite.oss.api.OssSignatureApi;
import cmt.bratavik.com.lite.oss.entity.OssConfigData;

import com.chinawayltd.wlhy.hailuuo.R;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.nio.charset.Charset;
import java.util.List;

public class OssTools {

	/**
	 * Each report reads success or failure at the moment of reporting and passes it to
	 * OptionalUtils.ifPresent. A report after the owner's destroy therefore passes null instead of
	 * the original consumer.
	 */
	static class CallbackWraper<Success, Fail> implements LifecycleObserver {
		Success success;
		Fail failure;

		public CallbackWraper(Success success, Fail failure, Lifecycle owner) {
			this.success = success;
			this.failure = failure;
			owner.addObserver(this);
		}

		@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
		private void onDestory() {
			success = null;
			failure = null;
		}
	}

	private static void uploadToOss(final OssConfigData data, final Uri uri, final String defaultSuffix, CallbackWraper<Consumer<String>, Consumer<String>> callbackWrapper) {

		ContentResolver resolver = CmtApplication.instance.getContentResolver();
		String extensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
		String mimeType = OptionalUtils.mapIfOrDefault(extensionFromUrl, (String text) -> !TextUtils.isEmpty(text), (String extension) -> MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension), null);
		// The provider query runs only when a value is missing, and it fills only the missing
		// value, from the MIME_TYPE and DISPLAY_NAME columns.
		if (TextUtils.isEmpty(mimeType) || TextUtils.isEmpty(extensionFromUrl)) {
			// try-with-resources closes the cursor. A null cursor from the provider is skipped by
			// the check below.
			try (Cursor metaCursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.MIME_TYPE, OpenableColumns.DISPLAY_NAME},
					null, null, null)) {

				if (metaCursor != null && metaCursor.moveToFirst()) {
					if (TextUtils.isEmpty(mimeType)) {
						int mimeTypeIndex = metaCursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE);
						if (-1 != mimeTypeIndex) {
							mimeType = metaCursor.getString(mimeTypeIndex);
						}
					}

					if (TextUtils.isEmpty(extensionFromUrl)) {
						int displayNameIndex = metaCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
						if (-1 != displayNameIndex) {
							String displayName = metaCursor.getString(displayNameIndex);
							if (!TextUtils.isEmpty(displayName)) {
								extensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(displayName);
							}
						}
					}
				}
			}
		}
		// Without a MIME type the upload is abandoned before any compression or network work.
		if (TextUtils.isEmpty(mimeType)) {
			OptionalUtils.ifPresent(callbackWrapper.failure, (Consumer<String> consumer) -> consumer.accept("找不到上传文件类型"));
			return;
		}
		String pathSegment = uri.getLastPathSegment();
		// Strips the extension and any leading path, so "IMG_01.jpg" becomes "IMG_01", which
		// starts the object name.
		if (!TextUtils.isEmpty(pathSegment)) {
			int i = pathSegment.lastIndexOf(".");
			if (-1 != i) {
				pathSegment = pathSegment.substring(0, i);
			}
			int j = pathSegment.lastIndexOf('/');
			if (-1 != j) {
				pathSegment = pathSegment.substring(j + 1);
			}
		}

		byte[] bytes = ImageUtils.compressUri(resolver, uri, 100, 1258291L);
		if (bytes == null) {
			OptionalUtils.ifPresent(callbackWrapper.failure, (Consumer<String> consumer) -> consumer.accept("图片上传压缩失败，请重试！"));
			return;
		}

		// A still-missing extension is derived from the MIME type. If that also fails,
		// defaultSuffix is appended as it is, so it must carry its own dot.
		if (TextUtils.isEmpty(extensionFromUrl))
			extensionFromUrl = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
		// For example, dir "img/", segment "IMG_01", time 123456 and extension "png" give
		// "img/IMG_01_123456.png".
		final String objectKey = String.format("%s%s%s", data.dir, pathSegment + "_" + System.currentTimeMillis(),
				TextUtils.isEmpty(extensionFromUrl) ? defaultSuffix : ("." + extensionFromUrl));

		MultipartBody.Builder builder = new MultipartBody.Builder();
		builder.setType(MultipartBody.FORM);
		// The name field is fixed; the object's name comes from the key field.
		builder.addFormDataPart("name", "filename");
		builder.addFormDataPart("key", objectKey);
		builder.addFormDataPart("policy", data.policy);
		builder.addFormDataPart("signature", data.signature);
		builder.addFormDataPart("OSSAccessKeyId", data.accessId);
		builder.addFormDataPart("success_action_status", "200");
		// The file part is sent with the detected MIME type rather than a fixed image type.
		builder.addFormDataPart("file", null, RequestBody.create(MediaType.parse(mimeType), bytes));
		MultipartBody body = builder.build();
		body.contentType().charset(Charset.forName("ISO8859-1"));
		OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
		Request.Builder requestbuilder = new Request.Builder();
		requestbuilder.post(body);
		requestbuilder.url(data.host);
		// The call is asynchronous, and CallbackResponseHandler reports the object key on status
		// 200.
		okHttpClient.newCall(requestbuilder.build()).enqueue(new CallbackResponseHandler(callbackWrapper, objectKey));
	}

	public static void fetchConfigAndUpload(Consumer<String> success, Consumer<String> failure, Lifecycle owner, Uri uri, String defaultSuffix) {
		// The wrapper is created first, so both a signature failure and the later upload report
		// through the same lifecycle-bound callbacks.
		CallbackWraper<Consumer<String>, Consumer<String>> callbackWraper = new CallbackWraper<>(success, failure, owner);
		RxUtils.subscribeWithErrorReturn(RequestUtils.getWechatRetrofit().create(OssSignatureApi.class).getImageSignature(), response -> {
			// A response without data counts as a failure and reports the response's sub-message.
			if (response == null || response.getData() == null)
				OptionalUtils.ifPresent(callbackWraper.failure, (Consumer<String> consumer) -> consumer.accept(response.getSubMsg()));
			else {
				// The upload runs on the background pool because it queries the content provider,
				// compresses the image and builds the request.
				ThreadPoolManager.executeBackground(() -> {
					uploadToOss(response.getData(), uri, defaultSuffix, callbackWraper);
				}, 10);
			}
		}, (Throwable e) -> OptionalUtils.ifPresent(callbackWraper.failure, (Consumer<String> consumer) -> consumer.accept(CmtApplication.instance.getString(R.string.prompt_server_error))));
	}

	/**
	 * Joins the keys with commas, so "a" and "b" become "a,b", and passes the returned dataList to
	 * success as an array. A missing dataList or a request error runs failure.
	 */
	public static void getFileInfos(Consumer<String[]> success, Runnable failure, Lifecycle owner, String... fileKeys) {
		CallbackWraper<Consumer<String[]>, Runnable> callbackWraper = new CallbackWraper<>(success, failure, owner);
		RxUtils.subscribeWithErrorReturn(
				RequestUtils.getWechatRetrofit().create(OssSignatureApi.class).downloadFileInfoRx(TextUtils.join(",", fileKeys)), response ->
						OptionalUtils.ifPresentOrElse(response.dataList, (List<String> dataList)
										-> OptionalUtils.ifPresent(callbackWraper.success, (Consumer<String[]> consumer) -> consumer.accept(dataList.toArray(new String[0]))),
								() -> OptionalUtils.ifPresent(callbackWraper.failure, (Runnable runnable) -> runnable.run())),
				(Throwable e) -> OptionalUtils.ifPresent(callbackWraper.failure, (Runnable runnable) -> runnable.run())
		);
	}
}
