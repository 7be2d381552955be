/*
 * Converts each group of three bytes into four characters and back, using a 64-character table
 * built once at class load. A 128-entry reverse table marks characters outside the alphabet with
 * -1. Encoding inserts no line breaks. Decoding rejects input whose length is not a multiple of
 * four or that contains a character outside the table.
 */
package com.selvarel.codec;

/**
 * Base64 variant using '_' and '-' as the last two digits and '*' as padding.
 */
public final class Base64Codec {
	private static final String lineSeparator;
	private static char[] alphabet = new char[64];
	private static byte[] decodeTable;
	
	static {
		lineSeparator = System.getProperty("line.separator");
		int i = 0;
		// Fills indexes 0 to 25 with A to Z, 26 to 51 with a to z, 52 to 61 with the digits, and
		// then 62 and 63.
		for (char c = 'A'; c <= 'Z'; c++, i++) alphabet[i] = c;
		for (char c = 'a'; c <= 'z'; c++, i++) alphabet[i] = c;
		for (char c = '0'; c <= '9'; c++, i++) alphabet[i] = c;
		alphabet[i++] = '_';
		alphabet[i++] = '-';
		
		decodeTable = new byte[128];
		for (i = 0; i < decodeTable.length; i++) decodeTable[i] = -1;
		// Indexed by character code; for example, 'a' (97) maps to 26.
		for (i = 0; i < 64; i++) decodeTable[alphabet[i]] = (byte)i;
	}
	
	/**
	 * Encodes bytes as base64 with no line splitting.
	 */
	public static String encode(byte[] raw) {
		return new String(encodeToChars(raw, raw.length));
	}
	
	/**
	 * Decodes a BASE-64 encoded stream to recover the original data.
	 * 
	 * @param encoded
	 *            The string to decode (ASCII).
	 * @return The decoded data.
	 * @throws IllegalArgumentException
	 *             if the input is not valid Base-64 encoded data.
	 */
	public static byte[] decode(String encoded) {
		char[] base64Data = encoded.toCharArray();
		int off = 0;
		int len = base64Data.length;

		// Padding counts toward the length, so for example "QQ**" passes with four characters.
		if (len % 4 != 0) {
			throw new IllegalArgumentException("Length of Base64 encoded input string is not a multiple of 4.");
		}

		// Strip trailing '*' padding
		while (len > 0 && base64Data[off + len - 1] == '*')
			len--;

		// After the padding is stripped, every four characters yield three bytes; "QQ**" strips to
		// 2 characters, giving 2*3/4 = 1 output byte.
		int outLen = len * 3 / 4;
		byte[] out = new byte[outLen];

		int ip = off;
		int iEnd = off + len;
		int op = 0;
		while (ip < iEnd) {
			char i0 = base64Data[ip++];
			char i1 = base64Data[ip++];
			// A short final group is filled with 'A' (value 0), and the op checks below drop the
			// bytes those fillers would add.
			char i2 = ip < iEnd ? base64Data[ip++] : 'A';
			char i3 = ip < iEnd ? base64Data[ip++] : 'A';

			if (i0 > 127 || i1 > 127 || i2 > 127 || i3 > 127) {
				throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
			}

			byte b0 = decodeTable[i0];
			byte b1 = decodeTable[i1];
			byte b2 = decodeTable[i2];
			byte b3 = decodeTable[i3];

			if (b0 < 0 || b1 < 0 || b2 < 0 || b3 < 0) {
				throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
			}

			// Rejoins four 6-bit values into three bytes; for example, Q,Q (16,16) gives o0 = 64|1
			// = 65, the letter A.
			int o0 = (b0 << 2) | (b1 >>> 4);
			int o1 = ((b1 & 0xf) << 4) | (b2 >>> 2);
			int o2 = ((b2 & 3) << 6) | b3;
			out[op++] = (byte)o0;
			if (op < outLen)
				out[op++] = (byte)o1;
			if (op < outLen)
				out[op++] = (byte)o2;
		}
		return out;
	}
	
	private static char[] encodeToChars(byte[] raw, int rawLen) {
		// Counts the characters that carry data. For rawLen 1 this is (4+2)/3 = 2, while the array
		// is rounded up to 4, so positions 2 and 3 become '*'.
		int encodedDataLength = (rawLen * 4 + 2) / 3;
		char[] encoded = new char[((rawLen + 2) / 3) * 4];

		int ip = 0;
		int iEnd = rawLen;
		int op = 0;
		while (ip < iEnd) {
			// Masking with 0xff makes each byte unsigned before shifting, and missing bytes in the
			// last group count as 0.
			int i0 = raw[ip++] & 0xff;
			int i1 = ip < iEnd ? raw[ip++] & 0xff : 0;
			int i2 = ip < iEnd ? raw[ip++] & 0xff : 0;
			// Splits 24 bits into four 6-bit indexes; byte 65 gives o0 = 16 and o1 = 16, so the
			// output is "QQ**".
			int o0 = i0 >>> 2;
			int o1 = ((i0 & 3) << 4) | (i1 >>> 4);
			int o2 = ((i1 & 0xf) << 2) | (i2 >>> 6);
			int o3 = i2 & 0x3F;
			encoded[op++] = alphabet[o0];
			encoded[op++] = alphabet[o1];
			encoded[op] = op < encodedDataLength ? alphabet[o2] : '*';
			op++;
			encoded[op] = op < encodedDataLength ? alphabet[o3] : '*';
			op++;
		}
		return encoded;	
	}
}
