/*
 * Encrypts bytes with AES in CBC mode using PKCS5 padding. The key and IV come from a password and
 * salt through deriveKeyAndIv, which chains message digests until both buffers are full.
 * encryptAes asks for a 24-byte key (AES-192) and an IV of one cipher block, derived with MD5 and
 * a single iteration. It returns only the ciphertext; the salt is not prepended, so the caller
 * must keep it.
 */
package cmt.bratavik.com.lite.util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {

    /**
     * Each round digests the previous round's block (from the second round on), then the password,
     * then 8 salt bytes, and rehashes the result iterations-1 times. The output is poured into the
     * key first and then into the IV. With MD5's 16-byte digest, a 24-byte key and a 16-byte IV,
     * round 1 fills key bytes 0–15, round 2 fills key bytes 16–23 and IV bytes 0–7, and round 3
     * fills IV bytes 8–15.
     */
    public static byte[][] deriveKeyAndIv(int keySize, int ivSize, MessageDigest md,
                                          byte[] salt, byte[] password, int iterations) {

        byte[] block = null;
        int nrBytes = 0;
        int ivBytes = 0;
        byte[][] result = new byte[2][];
        byte[] key = new byte[keySize];
        byte[] iv = new byte[ivSize];
        result[0] = key;
        result[1] = iv;

        // With a null password nothing is derived, and the freshly allocated arrays are returned
        // as they are.
        if (password == null) {
            return result;
        }

        int blockIndex = 0;

        int loop = 0;
        do {
            md.reset();
            if (loop++ > 0) {
                md.update(block);
            }
            // Password first, then the first 8 bytes of the salt.
            md.update(password);
            if (salt != null) {
                // Exactly 8 salt bytes are read, so a non-null salt shorter than 8 bytes makes
                // update throw.
                md.update(salt, 0, 8);
            }
            block = md.digest();

            for (int i = 1; i < iterations; i++) {
                md.reset();
                md.update(block);
                block = md.digest();
            }

            blockIndex = 0;
            // Copy data to key.
            if (keySize > 0) {
                while (keySize != 0 && blockIndex != block.length) {
                    key[nrBytes] = block[blockIndex];
                    keySize--;
                    blockIndex++;
                    nrBytes++;
                }
            }

            // Copy to IV if there is still more data.
            if (ivSize > 0 && blockIndex != block.length) {
                while (ivSize != 0 && blockIndex != block.length) {
                    iv[ivBytes] = block[blockIndex];
                    ivSize--;
                    blockIndex++;
                    ivBytes++;
                }
            }

            if (keySize == 0 && ivSize == 0) {
                break;
            }

        } while (true);

        // Only the last digest block is cleared here; the returned key and IV keep their bytes.
        for (int i = 0; i != block.length; i++) {
            block[i] = 0;
        }

        return result;
    }

    public static byte[] encryptAes(byte[] salt, byte[] data, String pass) throws
            NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
        byte[] result;
        byte[] encrypted;
        byte[] pw = pass.getBytes("UTF-8");

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        MessageDigest md = MessageDigest.getInstance("MD5");
        // An iteration count of 1 means the inner rehash loop never runs.
        byte[][] keyAndIv = deriveKeyAndIv(24, cipher.getBlockSize(), md, salt, pw, 1);

        SecretKeySpec sKey = new SecretKeySpec(keyAndIv[0], "AES");
        IvParameterSpec iv = new IvParameterSpec(keyAndIv[1]);
        cipher.init(Cipher.ENCRYPT_MODE, sKey, iv);

        encrypted = cipher.doFinal(data);

        result = encrypted;

        return result;
    }
}
