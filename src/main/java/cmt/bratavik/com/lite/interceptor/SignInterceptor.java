/*
 * An OkHttp interceptor appends gateway authentication query parameters to requests that carry
 * none of accessid, token or sign. intercept cuts the gateway path out of the URL path and appends
 * the output of buildSignedParams to the URL. That string holds the access id, timestamp, client
 * tags and, for a logged-in user, token, orgcode and uid, and it ends with a signature. The
 * rebuilt URL replaces the original, while already-signed requests pass through unchanged.
 */
package cmt.bratavik.com.lite.interceptor;

import android.text.TextUtils;

import cmt.bratavik.com.lite.database.UserInfo;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.util.PreferencesUtil;
import cmt.bratavik.com.lite.util.SignedUrlBuilder;
import cmt.bratavik.com.lite.util.UserSessionManager;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class SignInterceptor implements Interceptor {
    private String TAG = SignInterceptor.class.getSimpleName();

    /**
     * @param path   url path
     * @param method get post or other
     * @param url    api url {@link HttpUrl}
     * @return query parameters including the signature
     */
    private String buildSignedParams(String path, String method, HttpUrl url) {
        // With no session user, only the client-level parameters and the signature are added.
        UserInfo user = UserSessionManager.getCurrentUser();

        StringBuilder params = new StringBuilder();
        // A timestamp already in the URL is reused so the signature matches it. Otherwise the
        // current epoch milliseconds are used and appended below.
        String timestamp = TextUtils.isEmpty(url.queryParameter("g7timestamp"))
                ? String.valueOf(System.currentTimeMillis()) : url.queryParameter("g7timestamp");

        params.append("accessid=").append("YOUR_ACCESS_ID");

        if (TextUtils.isEmpty(url.queryParameter("g7timestamp"))) {
            params.append("&g7timestamp=").append(timestamp);
        }

        params.append("&app=").append("1");
        params.append("&ssplatform=").append("20341G");

        if (user != null) {

            // Paths containing /auth/router get no token.
            if (!path.contains("/auth/router")) {
                params.append("&token=").append(user.getToken());
            }

            // For these bill paths orgcode is never added. Elsewhere the user's orgcode is added
            // only when the URL lacks one and the user has one.
            if (!path.contains("v1/truck-driver-lite/bill/addCarnum")
                    && !path.contains("v1/truck-driver-lite/bill/save")
                    && !path.contains("v1/truck-driver-lite/bill/truckStopAddr")
                    && !path.contains("v1/truck-driver-lite/bill/truckStop")) {
                if (TextUtils.isEmpty(url.queryParameter("orgcode"))
                        && !TextUtils.isEmpty(user.getOrgcode())) {
                    params.append("&orgcode=").append(user.getOrgcode());
                }
            }

            if (!TextUtils.isEmpty(user.getUserId())) {
                params.append("&uid=").append(user.getUserId());
            }
        }

        params.append("&ua=").append("android");
        params.append("&appclientversion=").append("3.4.0");
        // A referer already in the URL is kept; otherwise the stored referer is appended.
        if (TextUtils.isEmpty(url.queryParameter("referer"))) {
            params.append("&referer=").append(PreferencesUtil.getVegaReferer());
        }

        // The signature is computed only from the secret, method, timestamp and path, so the other
        // appended parameters do not affect it.
        String sign = new SignedUrlBuilder().buildSignedUrl("YOUR_SIGN_SECRET", method, timestamp, path);
        params.append("&sign=").append(sign);

        return params.toString();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        HttpUrl url = original.url();
        String urlString = url.encodedPath();


        // only requests that are not signed yet get the gateway parameters
        if (TextUtils.isEmpty(url.queryParameter("accessid"))
                && TextUtils.isEmpty(url.queryParameter("token"))
                && TextUtils.isEmpty(url.queryParameter("sign"))
                && !TextUtils.isEmpty(urlString)) {

            // The path after the first "rest" is kept, e.g. /api/rest/v1/task/list gives
            // /v1/task/list. A path without "rest" is used whole.
            String[] pathSegs = urlString.split("rest");
            String path = pathSegs.length > 1 ? pathSegs[1] : urlString;

            String signedUrlBuilder = url.toString();
            // The joiner depends on any existing query, e.g. /x becomes /x?accessid=… and /x?a=1
            // becomes /x?a=1&accessid=….
            if (TextUtils.isEmpty(url.encodedQuery())) {
                signedUrlBuilder = signedUrlBuilder + "?";
            } else {
                signedUrlBuilder = signedUrlBuilder + "&";
            }

            // substring(1) drops the leading slash, so the signed path reads like v1/task/list,
            // which is the form the path checks above expect.
            String params = buildSignedParams(path.substring(1), chain.request().method(), url);
            signedUrlBuilder += params;

            Logger.debug(TAG, url.toString());
            Request.Builder request = original.newBuilder();
            request.url(signedUrlBuilder);
            return chain.proceed(request.build());
        }
        return chain.proceed(original);
    }
}
