/*
 * Turns bytes into lowercase hex, two digits per byte with the high nibble first, and reads such
 * hex back into bytes decoded as UTF-8.
 */
package com.cmsc.cmmusic.sdk;

import java.io.UnsupportedEncodingException;

/**
 * Lowercase hex of bytes, and back to the UTF-8 text they hold.
 */
public final class HexCodec {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask drops the sign bits the shift brings in for negative bytes; byte 0xA5 gives
            // 10 then 5, so "a5".
            out[i * 2] = DIGITS[(bytes[i] >> 4) & 0xf];
            out[i * 2 + 1] = DIGITS[bytes[i] & 0xf];
        }
        return new String(out);
    }

    public static String fromHex(String hex) {
        // An odd final digit is ignored.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        try {
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
