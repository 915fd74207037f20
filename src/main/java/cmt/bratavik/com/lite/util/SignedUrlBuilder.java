/*
 * Joins method, expiry and object key with newlines, adding a slash before the key, signs the
 * result with HmacSigner, and returns only the URL-encoded signature.
 */
package cmt.bratavik.com.lite.util;

import android.net.Uri;

import java.security.SignatureException;

public class SignedUrlBuilder {


    public String buildSignedUrl(String key, String method, String expiredInSeconds, String objectKey) {
        String stringToSign = method + '\n' + expiredInSeconds + '\n' + '/' + objectKey;
        String signature = null;
        try {
            signature = new HmacSigner().sign(key, stringToSign);
        } catch (SignatureException e) {
            throw new RuntimeException("sign failed");
        }

        return Uri.encode(signature);
    }
}
