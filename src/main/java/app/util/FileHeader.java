package app.util;

/**
 * The four-byte header of a serialized object file: the body length, big-endian.
 */
public class FileHeader {

    public static byte[] encodeLength(int length) {
        return new byte[]{
                (byte) (length >>> 24),
                (byte) (length >>> 16),
                (byte) (length >>> 8),
                (byte) length
        };
    }

    public static int decodeLength(byte[] header) {
        return ((header[0] & 0xff) << 24)
                | ((header[1] & 0xff) << 16)
                | ((header[2] & 0xff) << 8)
                | (header[3] & 0xff);
    }
}
