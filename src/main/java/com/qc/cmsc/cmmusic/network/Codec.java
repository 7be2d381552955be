package com.qc.cmsc.cmmusic.network;

import com.cmsc.cmmusic.sdk.HexCodec;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The IMSI hash: an MD5 digest written as lowercase hex.
 */
public final class Codec {

	protected static byte[] digest(byte[] data) {
		try {
			return MessageDigest.getInstance("MD5").digest(data);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	protected static String encode(byte[] digest) {
		return HexCodec.toHex(digest);
	}
}
