package cmt.bratavik.com.lite.util;

import android.util.Base64;

/**
 * Turns the Base64 text of encrypted data into its bytes.
 */
public class CryptoUtil {

    public static byte[] toBytes(String base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }
}
