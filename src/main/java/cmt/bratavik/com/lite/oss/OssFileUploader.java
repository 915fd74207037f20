/*
 * Uploads a local image file synchronously and returns its object key. It fetches a signature,
 * compresses the file, posts a multipart form to the signature's host and accepts only status 200.
 * Both network calls block the calling thread, so the method must run off Android's main thread.
 * Every failure surfaces as an ApiException.
 */
package cmt.bratavik.com.lite.oss;

import app.util.ImageUtils;

import cmt.bratavik.com.lite.api.ApiException;
import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.oss.api.OssSignatureApi;
import cmt.bratavik.com.lite.oss.entity.OssConfigData;
import cmt.bratavik.com.lite.oss.entity.OssResponse;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.nio.charset.Charset;

public class OssFileUploader {
	public static String uploadImageFile(String localImagePath){
		try {
			OssResponse ossResponse = RequestUtils.getWechatRetrofit()
					.create(OssSignatureApi.class)
					.getPerpetualSignature()
					.execute()
					.body();
			// A non-success body becomes an ApiException carrying the server's code and message,
			// and the first catch rethrows it unchanged.
			if(!ossResponse.isSusscess())
				throw new ApiException(ossResponse.getCode(),ossResponse.getErrorMsg());

			OssConfigData signature = ossResponse.getData();
			byte[] bytes = ImageUtils.compressFile(localImagePath, 100, 1258291L);
			if (bytes == null) {
				throw new ApiException("图片上传压缩失败，请重试！");
			}
			// The key is the signature's dir plus the current time in milliseconds. For example,
			// dir "img/" at time 123456 gives "img/123456.jpg".
			String fielName = System.currentTimeMillis() + ".jpg";
			String objectKey = String.format("%s%s", signature.dir, fielName);
			MultipartBody.Builder builder = new MultipartBody.Builder();
			builder.setType(MultipartBody.FORM);
			builder.addFormDataPart("name", fielName);
			builder.addFormDataPart("key", objectKey);
			builder.addFormDataPart("policy", signature.policy);
			builder.addFormDataPart("signature", signature.signature);
			builder.addFormDataPart("OSSAccessKeyId", signature.accessId);
			// Asks the server to answer 200 on success, which is the only code accepted below.
			builder.addFormDataPart("success_action_status", "200");
			builder.addFormDataPart("file", null, RequestBody.create(MediaType.parse("image/jpeg"), bytes));
			MultipartBody body = builder.build();
			body.contentType().charset(Charset.forName("ISO8859-1"));
			OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
			Request.Builder request = new Request.Builder();
			request.post(body);
			request.url(signature.host);
			Response response = okHttpClient.newCall(request.build()).execute();
			try {
				if (response.code() != 200)
					throw new ApiException("图片上传失败，请重试！");
			} finally {
				response.close();
			}
			return objectKey;
		}catch (ApiException apiException){
			throw apiException;
		}catch (Exception e){
			throw new ApiException("图片上传失败，请重试！");
		}
	}
}
