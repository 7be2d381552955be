package com.qc.cmsc.cmmusic.network;

import com.selvarel.codec.AesCipher;

import java.io.UnsupportedEncodingException;

/**
 * Reads the init server's answer: AES text (com.selvarel.codec) holding
 * &lt;response&gt;&lt;code&gt;..&lt;/code&gt;&lt;desc&gt;..&lt;/desc&gt;&lt;/response&gt;.
 */
public final class ResponseDecoder {

	protected static String decrypt(byte[] body) throws UnsupportedEncodingException {
		return AesCipher.decrypt(new String(body, "UTF-8").trim());
	}

	protected static String getCode(String response) {
		return element(response, "code");
	}

	protected static String getDesc(String response) {
		return element(response, "desc");
	}

	// The text of the first <name> element; null when it is missing.
	private static String element(String response, String name) {
		int start = response.indexOf("<" + name + ">");
		int end = response.indexOf("</" + name + ">");
		if (start < 0 || end < start) {
			return null;
		}
		return response.substring(start + name.length() + 2, end);
	}
}
