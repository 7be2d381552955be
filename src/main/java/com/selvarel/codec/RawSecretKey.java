/*
 * Wraps an algorithm name, a format name and raw key bytes as a SecretKey that Cipher.init
 * accepts. getEncoded returns the caller's own array, so later changes to that array show through.
 */
package com.selvarel.codec;

import javax.crypto.SecretKey;

public final class RawSecretKey implements SecretKey {
    private String algorithm;

    private byte[] keyBytes;

    private String format;

    public RawSecretKey(String sAlgorithm, String sFormat, byte[] bytes) {
        this.algorithm = sAlgorithm;
        keyBytes = bytes;
        this.format = sFormat;
    }

    public final String getAlgorithm() {
        return algorithm;
    }

    public final byte[] getEncoded() {
        return keyBytes;
    }

    public final String getFormat() {
        return format;
    }
}
