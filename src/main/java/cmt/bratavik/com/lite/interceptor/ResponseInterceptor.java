/*
 * An OkHttp interceptor first lets the call proceed, then inspects the response. If the body is
 * not content-encoded and its first bytes look like text, it is parsed as a base response. A
 * gateway orgcode error opens the main screen in a new task, and an expired token starts the login
 * screen through its conflict entry. isEncoded and isPlainText decide whether the body is parsed
 * at all.
 */
package cmt.bratavik.com.lite.interceptor;

import android.content.Intent;

import cmt.bratavik.com.lite.CmtApplication;
import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.login.LoginActivity;
import cmt.bratavik.com.lite.module.main.MainActivity;
import cmt.bratavik.com.lite.util.JsonUtil;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

/**
 * Reads each plain-text response body to react to gateway errors. The response object
 * is always returned unchanged.
 */
public class ResponseInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        ResponseBody responseBody = response.body();
        long contentLength = responseBody.contentLength();

        if (!isEncoded(response.headers())) {
            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            // The bytes sit in the source's own buffer and are not consumed, so downstream
            // converters can still read the full body.
            Buffer buffer = source.buffer();

            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    // A charset named in Content-Type overrides the UTF-8 default; an unsupported
                    // one stops the inspection and returns the response as is.
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    return response;
                }
            }

            // Binary bodies are skipped, so JSON parsing runs only on text.
            if (!isPlainText(buffer)) {
                return response;
            }

            // OkHttp reports -1 for an unknown length, so only a declared empty body skips
            // parsing.
            if (contentLength != 0) {
                // clone() reads from a copy, which leaves every byte in the shared buffer.
                String resp = buffer.clone().readString(charset);
                BaseResponseEntity entity = JsonUtil.fromJson(resp, BaseResponseEntity.class);
                // Only gateway responses are acted on, and an orgcode error is checked first, so
                // it takes precedence over token expiry.
                if (entity != null && entity.isVegaGate()){
                    if (entity.isOrgCodeErr()) {//orgcode错误
                        Intent intent = new Intent();
                        intent.setClass(CmtApplication.getInstance(), MainActivity.class);
                        // The activity is started from the application context rather than an
                        // activity, which requires FLAG_ACTIVITY_NEW_TASK.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        CmtApplication.getInstance().startActivity(intent);
                    } else if (entity.isTokenExpired()){//令牌过期
                        LoginActivity.startWithConflict(CmtApplication.getInstance());
                    }
                }
            }
        }
        return response;
    }

    /**
     * Returns true if the body in question probably contains human readable text. Uses a small sample
     * of code points to detect unicode control characters commonly used in binary file signatures.
     */
    static boolean isPlainText(Buffer buffer) throws EOFException {
        try {
            Buffer prefix = new Buffer();
            // At most the first 64 bytes are sampled, and at most 16 code points from them are
            // checked.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                // A non-whitespace control character such as NUL marks the body as binary, while
                // tab, newline and carriage return pass.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            // A multi-byte UTF-8 sequence cut off at the 64-byte sample edge makes
            // readUtf8CodePoint throw EOFException, and the body then counts as not text.
            return false;
        }
    }

    private boolean isEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        // A missing header or identity means the body is not compressed; gzip or any other value
        // skips inspection entirely.
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }
}
