/*
 * Static helpers that read values identifying the installed app and the device: manifest meta-data
 * entries, the package name, the public key modulus of the first signing certificate, the
 * subscriber id, and a channel id chosen by SIM slot. Lookup failures are logged under one tag and
 * mostly become an empty string. Several results pass their UTF-8 bytes through HexCodec.toHex and
 * then HexCodec.fromHex before being returned.
 */
package com.cmsc.cmmusic.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 应用信息相关工具类
 *
 */
public final class AppInfoUtil {
    
    /**
     * 获取应用appId
     * @param  context 上下文
     * @return appId
     */
    static String getAppId(Context context){  
        // Stays empty when the package lookup throws NameNotFoundException.
        String result = "";
        try {  
            PackageManager pm = context.getPackageManager();  
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);  
            if (info != null) {  
                result = info.metaData.getString("appid");  
                // Keeps the 18 characters at indexes 6 to 23, so a stored appid shorter than 24
                // characters makes substring throw, and that exception is not caught here.
                result = result.substring(6, 24);
            }  
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("SDK_LW_CMM", e.getMessage(), e);
        }  
        return result;  
    }  
    
    /**
     * Encodes the UTF-8 bytes of the string through HexCodec; empty for null or empty input.
     */
    public static String encodeString(String src) {
        byte[] bytes = null;
        
        if (src == null || "".equals(src)) {
            return "";
        }
        
        try {
            bytes = src.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
        	Log.e("SDK_LW_CMM", e.getMessage(), e);
        }
        
        String hexString = HexCodec.toHex(bytes);

        return HexCodec.fromHex(hexString);
    }
    
    /**
     * Parses the bytes as an X.509 certificate and cuts the modulus text out of the public key's
     * toString form; a CertificateException gives an empty result.
     */
    private static String getPublicKeyModulus(byte[] encodedSignature) {
        String modulusValue = "";
        
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            X509Certificate cert = (X509Certificate)cf
                    .generateCertificate(new ByteArrayInputStream(encodedSignature));
            
            String publicKey = cert.getPublicKey().toString();
            
            // The pattern matches whitespace runs, tabs, CR and LF, so replaceAll strips every
            // whitespace character.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");  
            Matcher m = p.matcher(publicKey);  
            publicKey = m.replaceAll("");
            
            // Commas are dropped and the text is lowercased so the labels can be found; for
            // example "Modulus: AB12, public exponent: 10001" becomes
            // "modulus:ab12publicexponent:10001", and the cut between "modulus:" and
            // "publicexponent" yields "ab12". If either label is missing, indexOf returns -1 and
            // substring throws.
            publicKey = publicKey.replace(",", "").toLowerCase();
            //modules(n) 取值范围: modulus:、publicexponent
            modulusValue = publicKey.substring((publicKey.indexOf("modulus") + "modulus:".length()), publicKey.indexOf("publicexponent"));
        } catch (CertificateException e) {
            Log.e("SDK_LW_CMM", e.getMessage(), e);
        }
        
        return modulusValue;
    }
    
    /**
     * 获取excode
     */
    public static String getExCode(Context context) {
        // Stays empty if the package lookup fails, but if the excode entry is absent the null from
        // getString is returned as it is.
        String result = "";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            
            if (info != null) {
                result = info.metaData.getString("excode");
                if (result != null) {
                    if (result.length() > 0) {
                        Log.d("SDK_LW_CMM", result);
                        // Keeps the four characters at indexes 7 to 10, so a non-empty value
                        // shorter than 11 characters makes substring throw.
                        result = result.substring(7, 11);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("SDK_LW_CMM", e.getMessage(), e);
        }
        
        return result;
    }
    
    /**
     * Applies the same UTF-8 and HexCodec round trip as encodeString to the signature modulus.
     * Unlike encodeString, it does not return early on empty input, so an empty modulus reaches
     * HexCodec as zero bytes.
     */
    public static String getEncodedSignatureModulus(Context context) {
        String myModulus = getSignatureModulus(context);
        
        byte[] bytes = null;
        try {
            bytes = myModulus.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e("SDK_LW_CMM", e.getMessage(), e);
        }
        
        String hexString = HexCodec.toHex(bytes);

        return HexCodec.fromHex(hexString);
    }
    
    /**
     * Reads the name back from PackageInfo for the context's own package and returns empty if that
     * lookup fails.
     */
    public static String getPackageName(Context context) {
        String myPackageName = "";  
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);  
            myPackageName = pi.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("SDK_LW_CMM", e.getMessage(), e);
        }
        return myPackageName;
    }
    
    /**
     * Encodes the TelephonyManager subscriber id like encodeString and returns empty when the id
     * is null or empty. The platform throws SecurityException here without the phone-state
     * permission, and this method does not catch it.
     */
    public static String getEncodedSubscriberId(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String subscriberId = telephonyManager.getSubscriberId();
        
        if (subscriberId == null || "".equals(subscriberId)) {
            return "";
        }
        
        byte[] bytes = null;
        
        try {
            bytes = subscriberId.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e("SDK_LW_CMM", e.getMessage(), e);
        }
        
        String hexString = HexCodec.toHex(bytes);

        return HexCodec.fromHex(hexString);
        
    }
    
    /**
     * Chooses the source by the slot that SimInitializer reports. Slot 0 tries the slotless
     * getSimValue first and falls back to slot 0's value, and slot 1 uses slot 1's value. Any
     * other slot, or only unusable values, gives an empty string.
     */
    public static String getChannelId(Context context) {
        String channelId = "";
        
        int activeSimNumber = SimInitializer.getConnectedSimSlot(context);
        
        if (activeSimNumber == 0) {
            channelId = SimInfo.getSimValue(context);
            // A value is usable only when it is not "-1", ignoring case, and is not blank after
            // trimming; for example, " " is rejected.
            if (!channelId.equalsIgnoreCase("-1") && channelId.trim().length() > 0) {
                return channelId;
            } else {
                channelId = SimInfo.getSimValue(context, 0);
                
                if (!channelId.equalsIgnoreCase("-1") && channelId.trim().length() > 0) {
                    return channelId;
                }
            }
        } else if (activeSimNumber == 1) {
            channelId = SimInfo.getSimValue(context, 1);
            if (!channelId.equalsIgnoreCase("-1") && channelId.trim().length() > 0) {
                return channelId;
            }
        }
         
        return "";
        
    }
    
    /**
     * Takes the first signature of the app's own package and returns its certificate modulus in
     * lowercase. Any exception, including an empty signatures array or a substring failure inside
     * getPublicKeyModulus, is logged and gives empty.
     */
    private static String getSignatureModulus(Context context) {
        String myModulus = "";
        PackageInfo packageinfo = null;
        try {
            String packageName = getPackageName(context);
            packageinfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageinfo.signatures;
            myModulus = getPublicKeyModulus(signatures[0].toByteArray());
            myModulus = myModulus.toLowerCase();
        } catch (Exception e) {
            Log.e("SDK_LW_CMM", e.getMessage(), e);
        }
       
        return myModulus;
    }
}
