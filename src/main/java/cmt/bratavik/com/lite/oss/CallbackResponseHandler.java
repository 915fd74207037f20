/*
 * Receives the outcome of an OkHttp upload call and reports it to the callbacks held in an
 * OssTools.CallbackWraper. Status 200 passes the precomputed object key to success, and any other
 * status passes the HTTP message to failure.
 */
package cmt.bratavik.com.lite.oss;

import app.function.Consumer;
import app.util.OptionalUtils;

import cmt.bratavik.com.lite.CmtApplication;

import com.chinawayltd.wlhy.hailuuo.R;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

final class CallbackResponseHandler implements Callback {
	final OssTools.CallbackWraper<Consumer<String>, Consumer<String>> callbackWrapper;
	final String objectKey;

	CallbackResponseHandler(OssTools.CallbackWraper<Consumer<String>, Consumer<String>> callbackWrapper, String objectKey) {
		this.callbackWrapper = callbackWrapper;
		this.objectKey = objectKey;
	}

	@Override
	public void onFailure(Call call, IOException e) {
		// Network failures report the app's generic server-error string, not the exception text.
		OptionalUtils.ifPresent(callbackWrapper.failure, (Consumer<String> consumer) -> consumer.accept(CmtApplication.instance.getString(R.string.prompt_server_error)));
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		try {
			if (response.code() == 200)
				OptionalUtils.ifPresent(callbackWrapper.success, (Consumer<String> consumer) -> consumer.accept(objectKey));
			else
				OptionalUtils.ifPresent(callbackWrapper.failure, (Consumer<String> consumer) -> consumer.accept(response.message()));
		} finally {
			// The finally block closes the response on both branches, so the connection is
			// released even if a callback throws.
			response.close();
		}
	}
}
