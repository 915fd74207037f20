package cmt.bratavik.com.lite.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts a request parameter with the server's RSA public key before it is sent; only the
 * server, which holds the private key, reads it back.
 */
public class RsaEncryptor {

    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDtXDyq/tzPcLbYo2hO9mIvyUgj/ZtE+jA59Jy4QupIkOxWdLXqftzbS9w2oZF8wJ5yqhEoWPsB0rbQ/SPqtwIPehkbhy3PF4K0675YKDJ5qtNlYNBiy+b4AGWsTHMD+rFw2afjp5sp9JQjJNKOG6QNGm77kDxPTWkcGd8PlQLqXQIDAQAB";

    /**
     * Encrypts the UTF-8 bytes in blocks of at most 117 bytes (PKCS#1 padding on a 1024-bit key)
     * and returns the joined cipher blocks in Base64.
     */
    public static String encrypt(String plain) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] data = plain.getBytes("UTF-8");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offSet = 0; offSet < data.length; offSet += 117) {
            out.write(cipher.doFinal(data, offSet, Math.min(117, data.length - offSet)));
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
