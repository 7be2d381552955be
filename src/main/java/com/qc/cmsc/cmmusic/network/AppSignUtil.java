/*
 * Builds identifying strings for the running app: a slice of its appid metadata entry, its package
 * name, and a digest of the modulus of its signing certificate's public key. getSignatureDigest
 * reads the first signature through getSignatureModulus, pulls out the modulus text with
 * parseModulus, and then hashes it with Codec. Most failures are logged under one tag and leave an
 * empty string as the result.
 */
package com.qc.cmsc.cmmusic.network;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AppSignUtil {

	/**
	 * 获取APPID
	 */
	protected static String getAppId(Context context) {
		String appid = "";
		try {
			ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (null != applicationInfo) {
				appid = applicationInfo.metaData.getString("appid");
				// This keeps characters 6 to 23 of the value, an 18-character slice, so the
				// metadata string must be at least 24 characters long or substring throws.
				appid = appid.substring(6, 24);
			} else {
				appid = "";
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("SDK_LW_CMM", e.getMessage(), e);
		}
		return appid;
	}

	/**
	 * 参数字符串哈希
	 * 
	 * @param primitive 待哈希
	 */
	public static String hashString(String primitive) {
		// Null and empty input both return an empty string without being hashed.
		if (primitive == null || "".equals(primitive)) {
			return "";
		}
		byte[] primitiveData = null;
		try {
			primitiveData = primitive.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.e("SDK_LW_CMM", e.getMessage(), e);
		}
		// The UTF-8 bytes are digested by Codec, and the digest is then encoded as text.
		return Codec.encode(Codec.digest(primitiveData));
	}

	/**
	 * 解析证书公钥的modulus
	 */
	private static String parseModulus(byte[] encodedCertificate) {
		String modulus = "";
		try {
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			ByteArrayInputStream certIn = new ByteArrayInputStream(encodedCertificate);
			X509Certificate cert = (X509Certificate) cf.generateCertificate(certIn);
			// This reads the key's toString text, not its fields, so the result depends on that
			// text containing both the label "modulus" and the label "public exponent".
			String publicString = cert.getPublicKey().toString();
			Matcher matcher = Pattern.compile("\\s*|\t|\r|\n").matcher(publicString);
			publicString = matcher.replaceAll("");
			publicString = publicString.replace(",", "").toLowerCase();
			// The +8 skips "modulus" and one separator. For example, "modulus: a1b2, public
			// exponent: 10001" becomes "modulus:a1b2publicexponent:10001", and substring(8, 12)
			// gives a1b2. If a label is missing, an index exception is thrown that only the
			// caller's general catch handles.
			modulus = publicString.substring(publicString.indexOf("modulus") + 8, publicString.indexOf("publicexponent"));
		} catch (CertificateException ce) {
			Log.e("SDK_LW_CMM", ce.getMessage(), ce);
		}

		return modulus;
	}

	/**
	 * 获取应用签名的摘要
	 */
	protected static String getSignatureDigest(Context context) {
		String singleSignature = getSignatureModulus(context);
		byte[] primitiveData = null;
		try {
			primitiveData = singleSignature.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.e("SDK_LW_CMM", e.getMessage(), e);
		}
		// An empty modulus is still hashed here, unlike in hashString, which returns empty for
		// empty input.
		return Codec.encode(Codec.digest(primitiveData));
	}

	/**
	 * 获取应用包名
	 */
	protected static String getPackageName(Context context) {
		String packageName = "";
		try {
			PackageInfo packinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			packageName = packinfo.packageName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("SDK_LW_CMM", e.getMessage(), e);
		}
		return packageName;
	}

	/**
	 * 获取应用签名的modulus
	 */
	private static String getSignatureModulus(Context context) {
		String modulus = "";
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pkgInfo = pm.getPackageInfo(getPackageName(context), PackageManager.GET_SIGNATURES);
			// Only the first signature is used. An empty array, a lookup failure or a parse
			// failure is caught below and leaves modulus empty.
			byte[] encodedCert = pkgInfo.signatures[0].toByteArray();
			modulus = parseModulus(encodedCert);
			modulus = modulus.toLowerCase();
		} catch (Exception e) {
			Log.e("SDK_LW_CMM", e.getMessage(), e);
		}
		return modulus;
	}
}
