/*
 * Requests a verification code through the ucenter VerifyCodeApi, always RSA-encrypting the phone.
 * For type "mobile" it also encrypts and sends the session token; otherwise the token argument is
 * null. Results arrive on the main thread.
 */
package cmt.bratavik.com.lite.api;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.util.RsaEncryptor;
import cmt.bratavik.com.lite.util.UserSessionManager;
import cmt.bratavik.com.lite.api2.VerifyCodeApi;
import cmt.bratavik.com.lite.entity.ResultEntity;

public class SmsCodeRequest {
    private static final String TAG = "cmt.chinaway.com.lite.b.c";

    public static void requestSmsCode(String phone, String type, Consumer<ResultEntity> onSuccess, Consumer<Throwable> onError) {
        VerifyCodeApi api = RequestUtils.getUcenterLoginService();
        String accessToken = null;
        try {
            // Example: type "mobile" sends (encrypted phone, "mobile", encrypted token), while any
            // other type sends (encrypted phone, type, null).
            if ("mobile".equals(type)) {
                accessToken = RsaEncryptor.encrypt(UserSessionManager.getToken());
            }
            api.sendVerifyCode(RsaEncryptor.encrypt(phone), type, accessToken)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onSuccess, onError);
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "got UnsupportedEncodingException when encryptByPublicKey", e);
            // Failures before subscribing also reach onError. If onError itself throws, that is
            // logged and swallowed so it cannot escape this method.
            try {
                onError.accept(e);
            } catch (Exception ex) {
                Logger.errorWithThrowable(TAG, "onError callback threw", ex);
            }
        }
    }
}
