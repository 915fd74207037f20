/*
 * Signs data with key using HMAC-SHA1 over the UTF-8 bytes of both and returns the digest as one
 * line of Base64, since NO_WRAP adds no line breaks.
 */
package cmt.bratavik.com.lite.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SignatureException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC-SHA1 signature of a string, Base64-encoded (the form used for signed object URLs).
 */
public class HmacSigner {

    private static final String ALGORITHM = "HmacSHA1";

    public String sign(String key, String data) throws SignatureException {
        try {
            Mac mac = Mac.getInstance(ALGORITHM);
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), ALGORITHM));
            byte[] raw = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(raw, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, from a missing algorithm to a null argument, leaves as a
            // SignatureException carrying only the message.
            throw new SignatureException("Failed to generate HMAC : " + e.getMessage());
        }
    }
}
