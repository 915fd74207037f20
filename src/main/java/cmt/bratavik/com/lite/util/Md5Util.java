/*
 * Streams a file in 8 KB chunks through an MD5 digest and renders the 16-byte result as lowercase
 * hex, two digits per byte; a read failure or a missing algorithm is logged and becomes a null
 * result.
 */
package cmt.bratavik.com.lite.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a file's content, as 32 lowercase hex digits.
 */
public class Md5Util {

    /**
     * Null when the file cannot be read.
     */
    public static String fileMd5(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8 * 1024];
            int len;
            // Only the first len bytes of buf hold new data on each pass, since the last read may
            // fill the buffer only partly.
            while ((len = in.read(buf)) != -1) {
                md.update(buf, 0, len);
            }
            return toHex(md.digest());
        } catch (IOException | NoSuchAlgorithmException e) {
            Logger.errorWithThrowable("Md5Util", "got exception when compute md5 of " + path, e);
            return null;
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The high nibble comes first, and masking with 0xf drops the sign bits of the byte,
            // so byte -1 (0xff) gives "ff" and byte 10 gives "0a".
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
