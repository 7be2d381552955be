/*
 * Encrypts strings to text and back with one AES key held in a static array. encrypt turns UTF-8
 * bytes into ciphertext and then into Base64Codec text, and decrypt reverses both steps. One
 * Cipher per direction is created and initialized once at class load and shared by every caller.
 */
package com.selvarel.codec;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class AesCipher {
    private static byte[] key = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    
    /**
     * Shared, stateful Cipher objects; the byte methods are synchronized, so two threads never run
     * doFinal on the same instance at once.
     */
    private static Cipher encryptor;
    private static Cipher decryptor;
    
    static {
        try {
            // With no mode or padding given, the transformation uses the provider's defaults for
            // AES.
            encryptor = Cipher.getInstance("AES");
            decryptor = Cipher.getInstance("AES");
            RawSecretKey oldkey = new RawSecretKey("AES", "RAW", key);
            encryptor.init(Cipher.ENCRYPT_MODE, oldkey);
            decryptor.init(Cipher.DECRYPT_MODE, oldkey);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
    }

    public static final String encrypt(String src) {
        // A null from encryptToBytes reaches encode, which reads raw.length and throws
        // NullPointerException.
        return Base64Codec.encode(encryptToBytes(src));
    }

    public static final String decrypt(String dest) {
        String result = null;
        try {
            // null when the text does not decrypt
            byte[] bytes = decryptToBytes(dest);
            if (bytes != null)
                result = new String(bytes, "UTF8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Synchronized on the class, so it shares one lock with decryptToBytes. doFinal resets the
     * cipher to its initialized state, so each call starts fresh.
     */
    private static synchronized byte[] encryptToBytes(String src) {
        byte[] result = null;
        try {

            byte[] unencryptedBytes = src.getBytes("UTF8");

            result = encryptor.doFinal(unencryptedBytes);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns null when the text is not valid Base64Codec input or the ciphertext has a bad block
     * length or padding; other exceptions, such as one caused by a null argument, propagate.
     */
    private static synchronized byte[] decryptToBytes(String dest) {
        byte[] result = null;
        try {
            byte[] encryptedBytes = Base64Codec.decode(dest);

            result = decryptor.doFinal(encryptedBytes);

        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            // not Base64Codec text
            e.printStackTrace();
        }
        return result;
    }
}
